/*
 * Raises the first argument to the power of the second with Math.pow on their double values, and
 * returns the Integer 0 when either argument is null or not a Number.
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
 * Raises a number to a power.
 */
public class PowFunction extends NamedFunction {

    public static final FunctionDefinition FACTORY = new PowFunctionFactory();

    public PowFunction(List argumentExpressions) throws InvalidNumberOfArguments {
        super(FACTORY, argumentExpressions);
        checkArgumentCount(2, 2);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        // Both arguments are evaluated before any null check, so the second is evaluated even when
        // the first is null.
        Object x = evaluateArgument(0);
        Object y = evaluateArgument(1);
        if (x == null) {
            return 0;
        }
        if (y == null) {
            return 0;
        }
        if (x instanceof Number) {
            Number xn = (Number)x;
            if (y instanceof Number) {
                Number yn = (Number)y;
                // The result is a boxed Double whatever the input types, e.g. 2 and 10 give
                // 1024.0, not an Integer.
                return (Number) Math.pow(xn.doubleValue(), yn.doubleValue());
            }
        }
        return 0;
    }

}
