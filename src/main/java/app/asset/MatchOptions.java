package app.asset;

/**
 * Options for splitting text into words. All are off by default.
 */
public class MatchOptions {

	/**
	 * A hyphen followed by a word break ends the word.
	 */
	public boolean hyphenSplit;

	/**
	 * A word ended by the end of the text is passed on too.
	 */
	public boolean emitTrailing;

	/**
	 * Wildcard characters split words.
	 */
	public boolean wildcardSplit;

	/**
	 * Numbers are passed on as words; otherwise they are skipped.
	 */
	public boolean skipNumeric;

	public MatchOptions() {
	}
}
