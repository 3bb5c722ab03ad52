/*
 * Evaluates the natural logarithm of its single argument as a named expression function whose
 * factory is LogFactory. A null argument yields null, any Number yields a Double from Math.log,
 * and any other value yields NaN.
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

public class LogFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new LogFactory();

    public LogFunction(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        // Construction fails unless exactly one argument expression is given.
        checkArgumentCount(1, 1);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        final Object arg = evaluateArgument(0);
        if (arg == null) return null;
        // Math.log has only a double overload, so Integer, Long and Short widen to double and each
        // numeric branch returns a Double. For example, 1 gives 0.0, 0 gives negative infinity and
        // a negative value gives NaN.
        if (arg instanceof Integer) {
            return Math.log(((Integer) arg).intValue());
        }
        if (arg instanceof Long) {
            return Math.log(((Long) arg).longValue());
        }
        if (arg instanceof Short) {
            return Math.log(((Short) arg).shortValue());
        }
        if (arg instanceof Number) {
            return Math.log(((Number) arg).doubleValue());
        }
        // Non-numeric values such as strings are not parsed; they give NaN rather than an error.
        return Double.NaN;
    }
}
