package app.asset;

/**
 * Builds the context menu of a row value: a future whose result is the menu (an ItemGroup2).
 */
public interface ValueSupplier {

	public Future createActions(Object item);
}
