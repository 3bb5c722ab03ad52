/*
 * Returns Boolean true only when Truthiness.isTrue accepts each argument in turn. For example,
 * and(a, b, c) with b false returns false without evaluating c.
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
 * Performs a logical AND.
 */
public class AndFunction extends NamedFunction {

    public static final FunctionDefinition FACTORY = new AndFunctionFactory();

    public AndFunction(List argumentExpressions) throws InvalidNumberOfArguments {
        super(FACTORY, argumentExpressions);
        // Fewer than two arguments throws InvalidNumberOfArguments when the function is built; the
        // upper bound is effectively unlimited.
        checkArgumentCount(2, Integer.MAX_VALUE);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        int count = getArgumentCount();
        // Evaluation stops at the first argument that is not true.
        for (int i = 0; i < count; i++) {
            Object result = evaluateArgument(i);
            if (!Truthiness.isTrue(result)) {
                return false;
            }
        }
        // Reached only when every argument passed the test.
        return true;
    }

}
