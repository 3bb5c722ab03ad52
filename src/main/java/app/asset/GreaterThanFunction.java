/*
 * Evaluates whether the first argument is greater than the second and returns a Boolean. Both
 * arguments are always evaluated. Nulls are settled first; the pair then goes to NumberComparator,
 * then to date and then to string comparison, each of which reports failure as Integer.MIN_VALUE.
 * A pair that none of them can compare gives false. The combine override supplies the folding step
 * for the BinaryFunction superclass.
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

public class GreaterThanFunction extends BinaryFunction {

	/**
	 * Single shared factory that both constructors pass to the superclass.
	 */
	public static final FunctionDefinition FACTORY = new GreaterThanFunctionFactory();

	public GreaterThanFunction(List args) throws InvalidNumberOfArguments {
		super(FACTORY, args);

		checkArgumentCount(2, 2);
	}

	/**
	 * Builds the comparison straight from two expressions and skips the argument-count check that
	 * the list constructor makes.
	 */
	public GreaterThanFunction(Evaluable leftArg, Evaluable rightArg) {
		super(FACTORY, CollectionUtils.asList(new Evaluable[]{leftArg, rightArg}));
	}

	@Override
	protected Evaluable combine(NamedFunction a, NamedFunction b) {
		// Tries a.foldGreaterThan(b) first, then b.foldLessThan(a); the order matters since the two
		// calls differ.
		Evaluable exp = a.foldGreaterThan(b);
		if (exp != null) {
			return exp;
		}
		exp = b.foldLessThan(a);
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
		// Nulls decide the result before any comparison: null against null gives false, null
		// against 5 gives true, and 5 against null also gives true.
		if (value1 == null) {
			if (value2 == null) {
				return false;
			}
			return true;
		} else if (value2 == null) {
			return true;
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
		return cmp > 0;
	}
}
