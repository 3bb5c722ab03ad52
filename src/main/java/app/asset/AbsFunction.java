/*
 * Evaluates its single argument and returns its absolute value. BigDecimal, Long, Integer and
 * Float results keep that type, any other Number comes back as a double, and null gives null.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId.ExNotHierarchicalId;
import arc.dtype.XmlDocType.ExInvalid;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.List;

/**
 * Implements the {@code abs()} function: the absolute value, in the number type of the argument.
 */
public class AbsFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new AbsFactory();

    public AbsFunction(List arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        // Any count other than one throws InvalidNumberOfArguments when the function is built, so
        // evaluate can always read argument 0.
        checkArgumentCount(1, 1);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        final Object arg = evaluateArgument(0);
        if (arg == null) {
            return null;
        }
        if (arg instanceof BigDecimal) {
            return ((BigDecimal) arg).abs();
        }
        if (arg instanceof Long) {
            // Math.abs of Long.MIN_VALUE overflows and returns Long.MIN_VALUE itself, which is
            // still negative; the same holds for Integer.MIN_VALUE below.
            return Math.abs(((Long) arg).longValue());
        }
        if (arg instanceof Integer) {
            return Math.abs(((Integer) arg).intValue());
        }
        if (arg instanceof Float) {
            return Math.abs(((Float) arg).floatValue());
        }
        // BigDecimal is tested earlier so it keeps its precision here; other Numbers such as a
        // Short -3 are widened, giving the Double 3.0.
        if (arg instanceof Number) {
            return Math.abs(((Number) arg).doubleValue());
        }
        // A non-numeric argument gives NaN rather than an error, as the other numeric functions do.
        return Double.NaN;
    }
}
