/*
 * Tests the string form of the first argument against the words taken from the string form of the
 * second. WordMatcher does both the splitting and the matching. A null from either argument yields
 * false.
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
 * Tests a string against the words of a second string.
 */
public class ContainsAnyWordsFunction extends NamedFunction {
	public final static FunctionDefinition FACTORY = new ContainsAnyWordsFunctionFactory();

	private Object left;
	private Object right;

	/**
	 * @param args argument list
	 * @throws InvalidNumberOfArguments on error
	 */
	public ContainsAnyWordsFunction(final List args) throws InvalidNumberOfArguments {
		super(FACTORY, args);
		// Exactly two arguments are accepted; any other count is reported as
		// InvalidNumberOfArguments.
		checkArgumentCount(2, 2);
	}

	@Override
	public Object evaluate() throws HierarchicalId.ExNotHierarchicalId,
					XmlDocType.ExInvalid, FunctionErrorException,
					MissingElementContextException, ParseException {
		final Object left = evaluateArgument(0);
		if (left == null)
			return false;

		// The second argument is evaluated only once the first is known to be non-null, so a null
		// first argument skips evaluating the second entirely.
		final Object right = evaluateArgument(1);
		if (right == null)
			return false;

		final Object result = WordMatcher.matchesLiterals(left.toString(), WordMatcher.tokenize(right.toString()));
		return result;
	}

	@Override
	public String toString() {
		if (getArgumentCount() == 0)
			return getName() + "(" + left.toString() + "," + right.toString() + ")";
		else
			return super.toString();
	}
}
