package app.asset;

/**
 * Listener for changes to a setting's state and value.
 */
public interface ItemListener2 {

	/**
	 * Invoked when the item is activated.
	 */
	void onActivate();

	/**
	 * Invoked when the item is deactivated.
	 */
	void onDeactivate();

	/**
	 * Invoked when the item's value has changed.
	 */
	void onValueChange();

}
