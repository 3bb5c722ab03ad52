package app.asset;

import java.util.List;

import javafx.stage.Window;

/**
 * A dialog that acts on a list of objects (e.g. the selected shares).
 */
public abstract class ListDialogBase extends Dialog2 {

	private final List shares;

	/**
	 * @param shares
	 *            the objects to act on (NamedObjects)
	 * @param checks
	 *            the checks made before and during the interaction
	 */
	public ListDialogBase(List shares, Window window, int width, int height, List checks) {
		// The dialog takes its title from the first object's type only.
		super(firstTitle(shares), wrapItems(shares), checks, window, width, height);
		this.shares = shares;
	}

	/**
	 * The title of the first object, e.g. its type; null for no objects.
	 */
	private static String firstTitle(List items) {
		if (items == null || items.isEmpty()) {
			return null;
		}
		// The first object must be a NamedObject, or this throws ClassCastException.
		return ((NamedObject) items.get(0)).typeName();
	}

	/**
	 * The list shown needs no input, so the dialog can be accepted at once.
	 */
	@Override
	public boolean isResizable() {
		return true;
	}

	/**
	 * The objects as given.
	 */
	protected List getShares() {
		return shares;
	}

	/**
	 * The objects the dialog acts on, as resolved for the dialog.
	 */
	protected List getTargets() {
		// This may differ from getShares, which returns the list as it was passed in.
		return getItems();
	}
}
