/*
 * Implements the year expression function. It takes exactly one argument and extracts its
 * Calendar.YEAR field through DateFields.field. A collection is mapped item by item into a new
 * list in iteration order, so two dates give a list of two years. Any other value, null included,
 * goes to DateFields.field directly.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId.ExNotHierarchicalId;
import arc.dtype.XmlDocType.ExInvalid;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * Returns the year of the argument, or of each item when the argument is a collection.
 */
public class YearFunction extends NamedFunction {
	public static final FunctionDefinition FACTORY = new YearFunctionFactory();

	public YearFunction(List<Evaluable> argList) throws InvalidNumberOfArguments {
		super(FACTORY, argList);
		checkArgumentCount(1, 1);
	}

	@Override
	public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
		Object arg = evaluateArgument(0);
		if (arg instanceof Collection<?>) {
			Collection<?> collection = (Collection<?>) arg;
			// Sized to the collection up front; an empty collection yields an empty list, not
			// null.
			List<Object> result = new ArrayList<>(collection.size());
			for (Object item : collection) {
				result.add(DateFields.field(item, Calendar.YEAR));
			}
			return result;
		} else {
			return DateFields.field(arg, Calendar.YEAR);
		}
	}
}
