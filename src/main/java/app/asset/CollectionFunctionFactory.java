/*
 * Factory registered under the name "collection"; each create call builds a new
 * CollectionFunction, whose constructor throws InvalidNumberOfArguments for an empty argument
 * list.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

final class CollectionFunctionFactory implements FunctionDefinition {
    CollectionFunctionFactory() {
    }
    
    /**
     * {@inheritDoc} Returns a new instance of {@link CollectionFunction}.
     */
    @Override
    public Evaluable create(List argments) throws NamedFunction.InvalidNumberOfArguments {
        return new CollectionFunction(argments);
    }
    
    @Override
    public String getName() {
        return "collection";
    }
}
