package app.asset;

import arc.file.matching.parser.ExSyntaxError;
import arc.function.NamedFunction;

/**
 * Declare an interface for the processing function.
 * 
 */
public interface PlaceholderProcessor {

	/**
	 * Replaces '{index}' in the supplied input with the provided value where
	 * the processing logic is defined by the concrete processor.
	 * 
	 * @param input
	 *            Input for the replacement to be applied to.
	 * @param meta
	 *            The meta used on the input data.
	 * @param index
	 *            Index/integer value to look for and replace.
	 * @param value
	 *            Value to use as the replacement.
	 * @return New, formatted string.
	 * @throws NamedFunction.InvalidNumberOfArguments
	 * @throws ExSyntaxError
	 */
	String process(String input, String meta, int index, String value) throws ExSyntaxError, NamedFunction.InvalidNumberOfArguments;
}
