/*
 * Returns the base-10 logarithm of its single numeric argument as a Double. Null passes through as
 * null, and non-numeric values give NaN instead of an error.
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
 * Calculates a base 10 log on a value.
 */
public class Log10Function extends NamedFunction {

	public static final FunctionDefinition FACTORY = new Log10FunctionFactory();

	public Log10Function(List args) throws InvalidNumberOfArguments {
		super(FACTORY, args);

		checkArgumentCount(1, 1);
	}

	@Override
	public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
		Object value = evaluateArgument(0);

		if (value == null) {
			return null;
		}
		
		// Each numeric type is widened to double for Math.log10, so 1000 gives 3.0, 0 gives
		// negative infinity and a negative number gives NaN.
		if (value instanceof Integer) {
			return Math.log10(((Integer) value).intValue());
		} else if (value instanceof Long) {
			return Math.log10(((Long) value).longValue());
		} else if (value instanceof Short) {
			return Math.log10(((Short) value).shortValue());
		} else if (value instanceof Number) {
			return Math.log10(((Number) value).doubleValue());
		}
		// Strings are not parsed, so "100" gives NaN rather than 2.0.
		return Double.NaN;
	}
}
