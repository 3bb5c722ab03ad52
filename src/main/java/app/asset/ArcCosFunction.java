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
 * Implements the {@code acos()} function.
 *
 * @see Math#acos(double)
 */
public class ArcCosFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new ArcCosFactory();

    public ArcCosFunction(List arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        // Exactly one argument; any other count fails at construction, not at evaluation.
        checkArgumentCount(1, 1);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        final Object arg = evaluateArgument(0);
        // A null argument gives null; outside -1 to 1 the result is NaN.
        if (arg == null) {
            return null;
        }
        if (arg instanceof Number) {
            // Any Number is widened to double, so the result is always a Double in radians:
            // acos(1) gives 0.0, acos(0) about 1.5708.
            return Math.acos(((Number) arg).doubleValue());
        }
        // A non-numeric argument gives NaN rather than an error.
        return Double.NaN;
    }
}
