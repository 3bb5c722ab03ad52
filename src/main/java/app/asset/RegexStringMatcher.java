package app.asset;

import java.util.regex.Pattern;

/**
 * Matches a word that the whole pattern matches.
 */
public class RegexStringMatcher implements StringMatcher {

	private Pattern pattern;

	public RegexStringMatcher(Pattern pattern) {
		this.pattern = pattern;
	}

	@Override
	public boolean matches(String text) {
		// matches() requires the whole text to match, unlike find().
		return pattern.matcher(text).matches();
	}
}
