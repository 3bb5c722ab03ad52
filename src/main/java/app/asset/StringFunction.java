/*
 * Converts its single argument to text with toString and passes null through unchanged, so callers
 * can still detect a missing value. For example, the number 42 becomes "42".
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

public class StringFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new StringFactory();

    public StringFunction(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        // Exactly one argument is required.
        checkArgumentCount(1, 1);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        final Object arg = evaluateArgument(0);
        if (arg == null) {
            return null;
        }
        return arg.toString();
    }

}
