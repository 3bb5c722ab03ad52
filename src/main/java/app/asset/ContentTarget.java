package app.asset;

/**
 * Where a type handler shows the details of an object (see
 * {@link TypeHandler#display(Object, ContentTarget, boolean)}). The key is the object the content
 * belongs to; content that arrives for a key the target no longer shows is dropped.
 */
public interface ContentTarget {

	/**
	 * Shows the content (a javafx Node, or a String shown as text) for the key.
	 */
	void setContent(Object key, Object content);

	/**
	 * The key has no content to show (e.g. there is nothing to display for it).
	 */
	void noContent(Object key);

	/**
	 * The key no longer exists (e.g. it was destroyed); its content is taken away.
	 */
	void removeContent(Object key);
}
