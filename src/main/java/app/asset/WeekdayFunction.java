/*
 * Maps its one evaluated argument through DateFields.weekday. A Collection is handled element by
 * element and gives a list of the same size in iteration order; any other value is passed
 * directly.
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
import java.util.Iterator;
import java.util.List;

/** Represents the {@code weekday(date)} function. */
public class WeekdayFunction extends NamedFunction {

	public static final FunctionDefinition FACTORY = new WeekdayFactory();

	public WeekdayFunction(List arguments) throws InvalidNumberOfArguments {
		super(FACTORY, arguments);
		checkArgumentCount(1, 1);
	}

	@Override
	public Object evaluate()
	throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
		Object o = evaluateArgument(0);
		// There is no separate null branch here, so a null argument falls to the else branch and
		// reaches DateFields.weekday as is.
		if (o instanceof Collection) {
			Collection collection = (Collection)o;
			List rv = new ArrayList(collection.size());
			for (Iterator iter = collection.iterator(); iter.hasNext();) {
				Object x = iter.next();
				// Elements and single values both pass the same Calendar.SATURDAY argument, so
				// both forms give the same result for the same date value.
				rv.add(DateFields.weekday(x, Calendar.SATURDAY));
			}
			return rv;
		} else {
			return DateFields.weekday(o, Calendar.SATURDAY);
		}
	}
}
