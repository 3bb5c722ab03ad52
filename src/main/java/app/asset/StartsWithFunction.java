/*
 * Tests whether the toString form of the first argument begins with the toString form of the
 * second, and returns a Boolean.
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

public class StartsWithFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new StartsWithFactory();

    public StartsWithFunction(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        checkArgumentCount(2, 2);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        final Object arg1 = evaluateArgument(0);
        final Object arg2 = evaluateArgument(1);
        // Both arguments are evaluated before this check, and a null on either side gives false
        // rather than null.
        if (arg1 == null || arg2 == null) {
            return false;
        }
        // The comparison is case-sensitive and works on string forms, so the number 12 with prefix
        // 1 is true.
        return arg1.toString().startsWith(arg2.toString());
    }
}
