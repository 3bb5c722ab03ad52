/*
 * Evaluates to true when its two arguments are not equal, using the equality rules of
 * EqualsFunction.valuesEqual. The list constructor requires exactly two arguments, while the
 * two-expression constructor builds the pair directly. The combine override lets either operand
 * fold the pair.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId.ExNotHierarchicalId;
import arc.dtype.XmlDocType.ExInvalid;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.text.ParseException;
import java.util.List;

/**
 * Tests that the two arguments are not equal.
 */

public class NotEqualsFunction extends BinaryFunction {

	public static final FunctionDefinition FACTORY = new NotEqualsFunctionFactory();

	public NotEqualsFunction(List args) throws InvalidNumberOfArguments {
		super(FACTORY, args);

		checkArgumentCount(2, 2);
	}

	/**
	 * Skips the argument-count check that the list constructor makes.
	 */
	public NotEqualsFunction(Evaluable leftArg, Evaluable rightArg) {
		super(FACTORY, CollectionUtils.asList(new Evaluable[]{leftArg, rightArg}));
	}

	@Override
	public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
		Object value1 = evaluateArgument(0);
		Object value2 = evaluateArgument(1);
		// Both arguments are always evaluated, and any change to valuesEqual changes this result
		// as well.
		return !EqualsFunction.valuesEqual(value1, value2);
	}

	@Override
	protected Evaluable combine(NamedFunction a, NamedFunction b) {
		// Tries a.foldNotEquals(b) first and falls back to b.foldNotEquals(a); null means neither
		// order could be combined.
		Evaluable exp = a.foldNotEquals(b);
		if (exp != null) {
			return exp;
		}
		exp = b.foldNotEquals(a);
		if (exp != null) {
			return exp;
		}
		return null;
	}

}
