/*
 * Splits the text of its first argument around the text of the second and returns the pieces as a
 * list. It returns null when either argument is null or when no pieces remain.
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

public class SplitFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new SplitFactory();

    public SplitFunction(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        checkArgumentCount(2, 2);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        final Object arg = evaluateArgument(0);
        if (arg == null) return null;
        final Object arg2 = evaluateArgument(1);
        if (arg2 == null) return null;
        // String.split treats the separator as a regular expression and drops trailing empty
        // pieces. So "a,b,," split on "," gives a and b, while "a.b" split on "." gives no pieces
        // and therefore null.
        final String[] result = arg.toString().split(arg2.toString());
        if (result == null || result.length == 0) return null;
        return CollectionUtils.asList(result);
    }
}
