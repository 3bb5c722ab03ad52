/*
 * Evaluates whether the first argument is less than or equal to the second and returns a Boolean.
 * Both arguments are evaluated and nulls are settled up front. The rest goes through numeric, then
 * date, then string comparison until one of them does not return Integer.MIN_VALUE. A pair that
 * cannot be compared gives false.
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
 * Tests that value 1 is less than or equal to value 2.
 */

public class LessThanOrEqualFunction extends BinaryFunction {

	/**
	 * Shared factory that both constructors pass to the superclass.
	 */
	public static final FunctionDefinition FACTORY = new LessThanOrEqualFunctionFactory();

	public LessThanOrEqualFunction(List args) throws InvalidNumberOfArguments {
		super(FACTORY, args);

		checkArgumentCount(2, 2);
	}

	/**
	 * Two-expression constructor that skips the argument-count check.
	 */
	public LessThanOrEqualFunction(Evaluable leftArg, Evaluable rightArg) {
		super(FACTORY, CollectionUtils.asList(new Evaluable[]{leftArg, rightArg}));
	}

	@Override
	protected Evaluable combine(NamedFunction a, NamedFunction b) {
		// Tries a.foldLessThanOrEqual(b) first, then b.foldGreaterThanOrEqual(a).
		Evaluable exp = a.foldLessThanOrEqual(b);
		if (exp != null) {
			return exp;
		}
		exp = b.foldGreaterThanOrEqual(a);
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
		// Two nulls count as equal and give true, while a null on just one side gives false.
		if (value1 == null) {
			if (value2 == null) {
				return true;
			}
			return false;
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
		// Equal values pass: comparing 3 with 3 gives 0, so the result is true.
		return cmp <= 0;
	}
}
