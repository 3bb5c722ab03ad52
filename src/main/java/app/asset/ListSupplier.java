package app.asset;

import java.util.List;

/**
 * The items a user action applies to, e.g. the selected rows of a table or the selected node of
 * a tree. Asked when the action runs, so it reflects the selection at that moment.
 */
public interface ListSupplier {

	/**
	 * The selected items; may be null or empty when nothing is selected.
	 */
	List getItems();
}
