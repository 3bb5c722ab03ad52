/*
 * Computes the tangent of its single argument, taken in radians, as a named expression function.
 * Null yields null, any Number yields a Double from Math.tan, and other values yield NaN.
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

public class TanFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new TanFactory();

    public TanFunction(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        checkArgumentCount(1, 1);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        final Object arg = evaluateArgument(0);
        if (arg == null) return null;
        if (arg instanceof Integer) {
            // Math.tan has only a double overload, so Integer, Long and Short widen to double and
            // each branch returns a Double; for example, 0 gives 0.0.
            return Math.tan(((Integer) arg).intValue());
        }
        if (arg instanceof Long) {
            return Math.tan(((Long) arg).longValue());
        }
        if (arg instanceof Short) {
            return Math.tan(((Short) arg).shortValue());
        }
        if (arg instanceof Number) {
            return Math.tan(((Number) arg).doubleValue());
        }
        return Double.NaN;
    }
}
