package app.asset;

import arc.mf.dtype.HierarchicalId.ExNotHierarchicalId;
import arc.dtype.XmlDocType.ExInvalid;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.text.ParseException;
import java.util.Collection;
import java.util.List;

/**
 * Tests whether a value is empty: null, an empty string or an empty collection.
 */
public class EmptyFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new EmptyFunctionFactory();

    public EmptyFunction(List arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        // Exactly one argument.
        checkArgumentCount(1, 1);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        // Always a Boolean, never null.
        return isEmpty(evaluateArgument(0));
    }

    /**
     * True for null, an empty string and an empty collection; any other value is not empty.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof String) {
            return ((String) value).isEmpty();
        }
        // Only Collection counts: an empty Map or array is not empty, nor is a blank string such
        // as " ".
        if (value instanceof Collection) {
            return ((Collection) value).isEmpty();
        }
        return false;
    }
}
