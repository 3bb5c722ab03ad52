package app.asset;

/**
 * Told when a watched object (an asset or a namespace) has changed and should be shown again.
 */
public interface CollectionChangeListener {

	/**
	 * The object may be ignored: ContentUpdateHandler shows its pane's current key again instead.
	 */
	public void onChanged(Object object);
}
