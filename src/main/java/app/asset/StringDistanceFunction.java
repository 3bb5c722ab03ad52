/*
 * Measures the distance between the string forms of two arguments using a DistanceAlgorithm. An
 * optional third argument names the algorithm; without it, the default metric of
 * DistanceAlgorithms is used. evaluate resolves the algorithm first, then converts each operand to
 * text through evaluateArg and hands both to the algorithm.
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

public class StringDistanceFunction extends NamedFunction {
    /**
     * Help text built once when the class loads, with the descriptions from
     * DistanceAlgorithms.describeAll appended.
     */
    private static final String DESCRIPTION = "Computes the distance between 2 strings. An optional third argument specifies the algorithm. "
            + DistanceAlgorithms.describeAll();
    public static final FunctionDefinition FACTORY = new StringDistanceFactory();

    public StringDistanceFunction(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        checkArgumentCount(2, 3);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        DistanceAlgorithm algo;
        // The algorithm is resolved before either operand is evaluated, and the third argument is
        // passed by its string form.
        if (getArgumentCount() == 3) {
            final String algoName = evaluateArg(2);
            algo = DistanceAlgorithms.getMetric(algoName);
        } else {
            algo = DistanceAlgorithms.getDefaultMetric();
        }
        final String arg1 = evaluateArg(0);
        if (arg1 == null) {
            // A null operand reports Integer.MAX_VALUE instead of null, so the result stays
            // numeric and ranks as the largest possible int distance.
            return Integer.MAX_VALUE;
        }
        final String arg2 = evaluateArg(1);
        if (arg2 == null) {
            return Integer.MAX_VALUE;
        }
        return algo.distance(arg1, arg2);
    }

    /**
     * Evaluates one argument and returns its toString form, passing null through so that evaluate
     * can test for it.
     */
    private String evaluateArg(final int index) throws ExNotHierarchicalId, ExInvalid, FunctionErrorException,
            MissingElementContextException, ParseException {
        final Object evarg = evaluateArgument(index);
        if (evarg == null) return null;
        return evarg.toString();
    }
}
