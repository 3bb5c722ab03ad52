package app.asset;

/**
 * One entry of a content pane's history: a key and the content shown for it (null until it has
 * arrived).
 */
class HistoryEntry {

	private final Object key;
	/**
	 * Not final: it is null until the content arrives and setContent fills it. The key never
	 * changes.
	 */
	private Object content;

	HistoryEntry(Object key, Object content) {
		this.key = key;
		this.content = content;
	}

	Object key() {
		return key;
	}

	Object content() {
		return content;
	}

	void setContent(Object content) {
		this.content = content;
	}

	boolean matches(Object key) {
		return ValueUtil.equal(this.key, key);
	}
}
