package app.asset;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Uppercase the supplied value and replaces the index item.
 * 
 */
public class UpperCaseFunction implements PlaceholderProcessor {

	/**
	 * Replaces '{index:upper}' in the supplied input with the provided value in
	 * the upper state.
	 * 
	 * @param input
	 *            Input string to format.
	 * @param meta
	 *            The meta used on the input data.
	 * @param index
	 *            Index of the replacable entry.
	 * @param value
	 *            Value to use as the replacement.
	 * @return
	 */
	@Override
	public String process(String input, String meta, int index, String value) {
		// Define the regex
		String pattern = String.format("\\{%s:upper\\}", index);

		// Set up the regex for checking
		Pattern interRegex = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		// For index 1 the pattern is "{1:upper}", matched case-insensitively. toUpperCase uses the
		// default locale, and value must not be null.
		Matcher interMatcher = interRegex.matcher(input);

		// Process the string
		String group;
		while (interMatcher.find()) {
			// Get the group
			group = interMatcher.group(0);

			// Replace with the new string
			input = input.replace(group, value.toUpperCase());
		}

		// Return the original string if all else fails
		return input;
	} // end process
}
