package app.asset;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces index placeholders with the supplied value.
 * 
 */
public class IndexValueFunction implements PlaceholderProcessor {

	/**
	 * Replaces '{index}' in the supplied input with the provided value.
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
		String pattern = String.format("\\{%s\\}", index);
		// Set up the regex for checking
		Pattern interRegex = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		// For index 3 the pattern is "{3}". String.replace swaps every occurrence literally, so
		// '$' or '\' in value needs no escaping. value must not be null when a placeholder is
		// present.
		Matcher interMatcher = interRegex.matcher(input);
	  // Process the string
		String group;
		while (interMatcher.find()) {
			// Get the group
			group = interMatcher.group(0);

			// Replace with the new string
			input = input.replace(group, value);
		}

		// Return the original string if all else fails
		return input;
	} // end process
}
