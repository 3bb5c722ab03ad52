package app.asset;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Process date() calls
 * 
 */
public class DateFormatFunction implements PlaceholderProcessor {
	/**
	 * Replaces '{index:date(fmt)}' in the input with the value, parsed using
	 * fmt and reformatted as 'dd-MMM-yyyy HH:mm:ss'. For example this input
	 * would work:
	 * 
	 * ... {1:date(dd-MM-yyyy)} ...
	 * 
	 * @param input
	 *            Input string to transform.
	 * @param meta
	 *            Unused.
	 * @param index
	 *            Replacement index to use.
	 * @param value
	 *            Value to replace with.
	 * @return String with data replaced.
	 */
	@Override
	public String process(String input, String meta, int index, String value) {
		// Define the regex
		String pattern = String
				.format("\\{%s:date\\(([ a-zA-Z0-9:_\\./\\\\-]+)\\)\\}", index);

		// Set up the regex for checking
		Pattern dateReg = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		// The matcher scans the original input, while input itself is rebuilt by replace() inside
		// the loop.
		Matcher dateMatcher = dateReg.matcher(input);

		// Find at least one
		String match;
		String datePattern;
		SimpleDateFormat df;
		Date newDate;
		String newDateString;
		// datePattern is the text between the first '(' and the trailing ")}". For
		// "{1:date(yyyyMMdd)}" that is "yyyyMMdd".
		while (dateMatcher.find()) {
			// Get the date fmt string instruction
			match = dateMatcher.group(0);

			// Create the format instruction
			datePattern = match.substring(match.indexOf('(') + 1,
					match.length() - 2);

			// If parsing or formatting fails, the failure is swallowed and that placeholder stays
			// in the output unchanged; the loop moves on to the next match.
			try {
				// Convert the input to a date. This is what needs reformatting
				df = new SimpleDateFormat(datePattern);
				newDate = df.parse(value);

				// Get the new date as a string. This will be replaced in the
				// string
				df = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
				// The MMM month name follows the JVM default locale.
				newDateString = df.format(newDate);

				// Replace the string in the output
				input = input.replace(match, newDateString);
			} catch (Throwable t) {
				// Nothing to do
			}
		}

		// Return the originally supplied string if all else fails
		return input;
	} // end process
}
