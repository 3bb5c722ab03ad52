package app.asset;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lowercases the supplied value and replaces the index item.
 * 
 */
public class LowerCaseFunction implements PlaceholderProcessor {

	/**
	 * Replaces '{index:lower}' in the supplied input with the provided value in
	 * the lowercase state.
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
		String pattern = String.format("\\{%s:lower\\}", index);

		// Set up the regex for checking
		Pattern interRegex = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		// For index 1 the pattern is "{1:lower}", matched case-insensitively, so "{1:LOWER}" is
		// replaced too. toLowerCase uses the default locale, and value must not be null.
		Matcher interMatcher = interRegex.matcher(input);

		// Process the string
		String group;
		while (interMatcher.find()) {
			// Get the group
			group = interMatcher.group(0);

			// Replace with the new string
			input = input.replace(group, value.toLowerCase());
		}

		// Return the original string if all else fails
		return input;
	} // end process
}
