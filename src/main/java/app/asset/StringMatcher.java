package app.asset;

/**
 * A test applied to single words (already lower-cased by WordMatcher).
 */
public interface StringMatcher {

	/**
	 * Callers pass lower-cased words, so implementations need not fold case.
	 */
	public boolean matches(String text);
}
