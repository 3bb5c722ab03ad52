package app.asset;

import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

/**
 * Produces a null value.
 */
public class NullFunction extends NamedFunction {

    public static final FunctionDefinition FACTORY = new NullFunctionFactory();

    /**
     * Shared instance built without an argument list, reusable because evaluate keeps no state.
     * Declared after FACTORY, which it is built with.
     */
    public static final NullFunction INSTANCE = new NullFunction();

    public NullFunction(List argumentExpressions) throws InvalidNumberOfArguments {
        super(FACTORY, argumentExpressions);
        // Rejects any argument, so "null" takes exactly zero arguments.
        checkArgumentCount(0, 0);
    }

    public NullFunction() {
        // Null argument list; no count check runs here.
        super(FACTORY, null);
    }

    @Override
    public Object evaluate() {
        return null;
    }


}
