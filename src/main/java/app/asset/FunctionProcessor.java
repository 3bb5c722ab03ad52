package app.asset;

import arc.file.matching.parser.ExSyntaxError;
import arc.function.NamedFunction;
import arc.function.parser.FunctionCompiler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * For processing index-bound functions. Replaces each function placeholder
 * with the result of evaluating the function.
 * 
 */
public class FunctionProcessor implements PlaceholderProcessor {

	/**
	 * Replaces '{index:function(...)}' in the supplied input with the result of
	 * evaluating the function with the variables 'value' and 'source'.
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
	 * @throws NamedFunction.InvalidNumberOfArguments
	 * @throws ExSyntaxError
	 */
	@Override
	public String process(String input, String meta, int index, String value) throws ExSyntaxError, NamedFunction.InvalidNumberOfArguments {
		// Define the regex
		String pattern = String.format("\\{%s:function(.+?\\))\\}", index);

		// Set up the regex for checking
		Pattern dateReg = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		// "function(" opens a regex group rather than a literal, so the match runs from
		// "{n:function" to the first ")}" lazily.
		Matcher dateMatcher = dateReg.matcher(input);

		// Find at least one
		String match;
		String datePattern;
		String newDateString;
		// The expression is the text after the first '(' minus the closing ")}". For
		// "{2:function(upper(value))}" it is "upper(value)".
		while (dateMatcher.find()) {
			// Get the fn instruction
			match = dateMatcher.group(0);

			// Extract the function expression
			datePattern = match.substring(match.indexOf('(') + 1,
					match.length() - 2);

			// Compile fn from string
			Evaluable eval = FunctionCompiler.compile(datePattern, FunctionRegistry.getCreator());

			// Add in the variables
			VariableContext context = new VariableContext();
			// The expression sees the replacement value as 'value' and meta as 'source'.
			context.set("value", value);
			context.set("source", meta);

			// Run this on the current context
			VariableContext old = VariableContext.setCurrent(context);
			// Compilation sits outside this try, so a syntax error propagates out of process.
			// Evaluation errors are only printed, and their placeholder is left in place.
			try {
				// The previous context is restored in finally so that a failing evaluation cannot
				// leave this context installed for later calls.
				try {
					newDateString = eval.evaluate().toString();
					input = input.replace(match, newDateString);
				}
				finally {
					// Always reset
					VariableContext.setCurrent(old);
				}
			}
			catch (Throwable ex) {
				// Problem, print it out
				System.out.println("MetadataDeconstructorFunctionProcesssor: Error processing function [" + datePattern + "], with input [value=" + value + ",source=" + meta + "]");
			}
		}

		// Return the original string if all else fails
		return input;
	} // end process
}
