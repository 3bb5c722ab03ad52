package app.asset;

/**
 * One suggestion of a text search: the matched text and how many assets it matches (-1 when
 * unknown).
 */
public class MatchResult {

	private String text;
	private long matches;

	public MatchResult(String text, long matches) {
		this.text = text;
		this.matches = matches;
	}

	public String getText() {
		return text;
	}

	public long getMatches() {
		return matches;
	}

	@Override
	public String toString() {
		// Lists and combo boxes show only the text, without the count.
		return text;
	}
}
