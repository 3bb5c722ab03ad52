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
 * Returns the first argument, or the second when the first is missing: {@code default(value,
 * fallback)}. A value is missing when it is null, an empty string or an empty collection.
 */
public class DefaultFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new DefaultFunctionFactory();

    public DefaultFunction(List arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        // Exactly two arguments are required; any other count fails when the function is built.
        checkArgumentCount(2, 2);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        final Object value = evaluateArgument(0);
        // The fallback is evaluated only when it is needed.
        if (EmptyFunction.isEmpty(value)) {
            // The fallback is returned as it is, even when it is missing too, so default("", "")
            // gives "".
            return evaluateArgument(1);
        }
        return value;
    }
}
