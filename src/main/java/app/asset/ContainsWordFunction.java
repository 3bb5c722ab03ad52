/*
 * Returns whether the string form of the first argument contains the string form of the second as
 * a word, as decided by WordMatcher.matches; a null from either argument yields false.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.List;

/**
 * Tests whether a string contains a given word.
 */
public class ContainsWordFunction extends NamedFunction {
	public final static FunctionDefinition FACTORY = new ContainsWordFunctionFactory();

	/**
	 * @param args argument list
	 * @throws InvalidNumberOfArguments on error
	 */
	public ContainsWordFunction(final List args) throws InvalidNumberOfArguments {
		super(FACTORY, args);
		checkArgumentCount(2, 2);
	}

	@Override
	public Object evaluate() throws HierarchicalId.ExNotHierarchicalId,
					XmlDocType.ExInvalid, FunctionErrorException,
					MissingElementContextException, ParseException {
		final Object left = evaluateArgument(0);
		if (left == null)
			return false;

		// The second argument is evaluated only after the first proves non-null, so its evaluation
		// is skipped when the first is null.
		final Object right = evaluateArgument(1);
		if (right == null)
			return false;

		return WordMatcher.matches(left.toString(), right.toString());
	}
}
