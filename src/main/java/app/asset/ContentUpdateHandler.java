package app.asset;

/**
 * Watches the object shown in a content pane and shows its details again when it changes.
 */
class ContentUpdateHandler implements CollectionChangeListener {

	final ContentPane pane;
	final TypeHandler handler;

	ContentUpdateHandler(ContentPane pane, TypeHandler handler) {
		this.pane = pane;
		this.handler = handler;
	}

	/**
	 * Builds the details of the pane's current key again; they replace the shown content when
	 * they arrive.
	 */
	public void onChanged(Object changed) {
		// The changed object is not used; the pane's current key is shown again. When the pane
		// shows no key, nothing happens.
		Object key = pane.currentKey;
		if (key == null) {
			return;
		}
		handler.display(key, pane, pane.isCaching());
	}
}
