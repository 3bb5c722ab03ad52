/*
 * Turns one numeric argument into a DateTimeValue built from its long value; null and non-numeric
 * arguments give null instead of an error.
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
 * Converts a number timestamp to a date.
 */
public class NumberToDateFunction extends NamedFunction {

    public static final FunctionDefinition FACTORY = new NumberToDateFunctionFactory();

    public NumberToDateFunction(List argumentExpressions) throws InvalidNumberOfArguments {
        super(FACTORY, argumentExpressions);
        checkArgumentCount(1, 1);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        Object value = evaluateArgument(0);
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            // Fractional values are truncated toward zero by longValue, so 1500.9 becomes 1500
            // before it is wrapped; the number is passed on with no unit conversion.
            Long l = ((Number)value).longValue();
            return new DateTimeValue(l);
        }
        return null;
    }

}
