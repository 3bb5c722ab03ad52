package app.asset;

/**
 * Finds the type handler of the items of a list or tree (the handler gives their menus, titles
 * and drag pictures).
 */
public interface ItemResolver extends Tagged {

	/**
	 * The handler of the item; null when there is none.
	 */
	TypeHandler find(Object item);
}
