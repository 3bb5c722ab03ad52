/*
 * Returns the sign of its single argument, -1, 0 or 1, as a named expression function whose
 * factory, SinFactory, reports the name "sign". A null argument yields null and a non-numeric one
 * yields NaN.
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

public class SignFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new SinFactory();

    public SignFunction(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        checkArgumentCount(1, 1);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        final Object arg = evaluateArgument(0);
        if (arg == null) return null;
        // Integer, Long and Short select the float overload of Math.signum, so these branches
        // return a Float; for example, 7 gives 1.0f. The general Number branch returns a Double.
        if (arg instanceof Integer) {
            return Math.signum(((Integer) arg).intValue());
        }
        if (arg instanceof Long) {
            return Math.signum(((Long) arg).longValue());
        }
        if (arg instanceof Short) {
            return Math.signum(((Short) arg).shortValue());
        }
        if (arg instanceof Number) {
            return Math.signum(((Number) arg).doubleValue());
        }
        return Double.NaN;
    }
}
