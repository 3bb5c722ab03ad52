/*
 * Expression function that compares the text forms of its two arguments, giving true when the
 * first ends with the second, e.g. 120 and 20.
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
 * Tests whether the first argument's text ends with the second argument's text.
 */
public class EndsWithFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new EndsWithFactory();

    public EndsWithFunction(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        // A wrong argument count fails when the expression is built, not when it is evaluated.
        checkArgumentCount(2, 2);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        // Both arguments are evaluated before the null check, so an error in the second still
        // surfaces when the first is null.
        final Object arg1 = evaluateArgument(0);
        final Object arg2 = evaluateArgument(1);
        // A null on either side gives false rather than an error, so even a null text with an
        // empty suffix gives false.
        if (arg1 == null || arg2 == null) {
            return false;
        }
        // An empty suffix always matches.
        return arg1.toString().endsWith(arg2.toString());
    }
}
