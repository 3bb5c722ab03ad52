/*
 * Evaluates its single argument and returns the day of the month (1 to 31) read through
 * DateFields. A collection gives a list of the same size and order with one result per item.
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
 * Extracts the day of the month, per element when given a collection.
 */
public class DayFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new DayFactory();

    public DayFunction(List args) throws InvalidNumberOfArguments {
        super(FACTORY, args);

        checkArgumentCount(1, 1);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        final Object obj = evaluateArgument(0);

        // A collection is mapped item by item, not treated as one value. A date on the 15th
        // followed by text that is not a date gives [15, null].
        if (obj instanceof Collection) {
            List ret = new ArrayList(((Collection) obj).size());
            for (Object aObj : (Collection) obj) {
                ret.add(DateFields.field(aObj, Calendar.DAY_OF_MONTH));
            }
            return ret;
        } else
            return DateFields.field(obj, Calendar.DAY_OF_MONTH);
    }
}
