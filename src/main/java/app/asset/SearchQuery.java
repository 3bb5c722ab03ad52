package app.asset;

/**
 * A text looked for in a searchable value.
 */
public class SearchQuery {

	private String text;

	public SearchQuery(String text) {
		this.text = text;
	}

	/**
	 * The text looked for, or null.
	 */
	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		// May return null, as getText() does.
		return text;
	}
}
