package app.asset;

/**
 * Matches a word equal to a literal string, ignoring case.
 */
public class LiteralStringMatcher implements StringMatcher {

	private String literal;

	public LiteralStringMatcher(String literal) {
		this.literal = literal;
	}

	@Override
	public boolean matches(String text) {
		// A null text gives false.
		return literal.equalsIgnoreCase(text);
	}
}
