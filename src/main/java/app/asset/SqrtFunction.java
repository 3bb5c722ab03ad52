/*
 * Computes the square root of a single argument as a named expression function. Null yields null,
 * any Number is converted to double and passed to Math.sqrt, and other values yield NaN.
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

public class SqrtFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new SqrtFactory();

    public SqrtFunction(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        checkArgumentCount(1, 1);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        final Object arg = evaluateArgument(0);
        if (arg == null) return null;
        if (arg instanceof Number) {
            // Negative inputs give NaN, so -4 and a non-numeric string end in the same result,
            // while 16 gives 4.0.
            return Math.sqrt(((Number) arg).doubleValue());
        }
        return Double.NaN;
    }
}
