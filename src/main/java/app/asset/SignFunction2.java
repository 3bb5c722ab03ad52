/*
 * Computes the sine, in radians, of one numeric argument and returns it as a Double; null gives
 * null and any non-number gives NaN.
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
 * Sine function.
 */
public class SignFunction2 extends NamedFunction {

    public static final FunctionDefinition FACTORY = new SignFunctionFactory();

    public SignFunction2(List argumentExpressions) throws InvalidNumberOfArguments {
        super(FACTORY, argumentExpressions);
        checkArgumentCount(1, 1);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        Object value = evaluateArgument(0);
        if (value == null) {
            return null;
        }
        // Integer, Long and Short values are each widened to double before Math.sin, so these
        // branches give the same result as the general Number branch below.
        if (value instanceof Integer) {
            return Math.sin(((Integer)value).intValue());
        }
        if (value instanceof Long) {
            return Math.sin(((Long)value).longValue());
        }
        if (value instanceof Short) {
            return Math.sin(((Short)value).shortValue());
        }
        if (value instanceof Number) {
            return Math.sin(((Number)value).doubleValue());
        }
        else {
            // Non-numeric input such as a string is not parsed; it yields NaN instead of an error.
            return Double.NaN;
        }
    }

}
