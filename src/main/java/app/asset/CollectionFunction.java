package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Wraps one or more arguments in a Collection. For example:
 * <code>collection('a', 'b')</code> would return List("a", "b").
 */
public class CollectionFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new CollectionFunctionFactory();
    
    public CollectionFunction(List list) throws NamedFunction.InvalidNumberOfArguments {
        super(FACTORY, list);
        checkArgumentCount(1, Integer.MAX_VALUE);
    }
    
    @Override
    public Object evaluate() {
        // Returns the argument list as it is held, without evaluating the arguments.
        return getArguments();
    }
}
