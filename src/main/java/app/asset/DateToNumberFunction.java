package app.asset;

import arc.mf.dtype.HierarchicalId.ExNotHierarchicalId;
import arc.dtype.XmlDocType.ExInvalid;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * Converts a date to its number timestamp (milliseconds since the epoch); the inverse of
 * NumberToDateFunction.
 */
public class DateToNumberFunction extends NamedFunction {

    public static final FunctionDefinition FACTORY = new DateToNumberFunctionFactory();

    public DateToNumberFunction(List argumentExpressions) throws InvalidNumberOfArguments {
        super(FACTORY, argumentExpressions);
        // Exactly one argument, the date.
        checkArgumentCount(1, 1);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        // A number argument comes back as the same value, truncated to a long, so 1.5 gives 1.
        // Text is parsed in the display time zone, so the same text can give different numbers in
        // different zones.
        Date date = DateFields.toDate(evaluateArgument(0));
        // A value that is not a date, and cannot be read as one, yields null.
        if (date == null) {
            return null;
        }
        return Long.valueOf(date.getTime());
    }

}
