/*
 * Evaluates whether the first argument is greater than or equal to the second and returns a
 * Boolean. Both arguments are evaluated and nulls are resolved first. The remaining pair goes
 * through numeric, then date, then string comparison until one of them returns something other
 * than Integer.MIN_VALUE. If none can compare the pair, the answer is false.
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
 * Tests that value 1 is greater than or equal to value 2.
 */

public class GreaterThanOrEqualFunction extends BinaryFunction {

	/**
	 * Shared factory that both constructors pass to the superclass.
	 */
	public static final FunctionDefinition FACTORY = new GreaterThanOrEqualFunctionFactory();

	public GreaterThanOrEqualFunction(List args) throws InvalidNumberOfArguments {
		super(FACTORY, args);

		checkArgumentCount(2, 2);
	}

	/**
	 * Two-expression constructor that skips the argument-count check.
	 */
	public GreaterThanOrEqualFunction(Evaluable leftArg, Evaluable rightArg) {
		super(FACTORY, CollectionUtils.asList(new Evaluable[]{leftArg, rightArg}));
	}

	@Override
	protected Evaluable combine(NamedFunction a, NamedFunction b) {
		// Tries a.foldGreaterThanOrEqual(b) first, then b.foldLessThanOrEqual(a).
		Evaluable exp = a.foldGreaterThanOrEqual(b);
		if (exp != null) {
			return exp;
		}
		exp = b.foldLessThanOrEqual(a);
		if (exp != null) {
			return exp;
		}
		return null;
	}

	@Override
	public Object evaluate() throws ExNotHierarchicalId,
			ExInvalid, FunctionErrorException,
			MissingElementContextException, ParseException {
		Object value1 = evaluateArgument(0);
		Object value2 = evaluateArgument(1);
		// A null first value gives true whatever the second is, so null against null is true; a
		// null second value with a non-null first gives false.
		if (value1 == null) {
			return true;
		} else if (value2 == null) {
			return false;
		}
		int cmp = NumberComparator.compare(value1, value2);
		if (cmp == Integer.MIN_VALUE) {
			// The default comparison failed; try extended comparisons.
			cmp = ValueComparator.compareDates(value1, value2);
			if (cmp == Integer.MIN_VALUE) {
				cmp = ValueComparator.compareStrings(value1, value2);
				if (cmp == Integer.MIN_VALUE) {
					// We were unable to compare the two objects.
					// Should this throw an exception?
					return false;
				}
			}
		}
		// Equal values pass: comparing 3 with 3 gives 0 and so true.
		return cmp >= 0;
	}
}
