/*
 * Factory registered under "contains-all-words"; create builds a new ContainsAllWordsFunction,
 * which throws NamedFunction.InvalidNumberOfArguments unless given exactly two arguments.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

final class ContainsAllWordsFunctionFactory implements FunctionDefinition {
    ContainsAllWordsFunctionFactory() {
    }
    
    /**
     * {@inheritDoc} Returns a new instance of {@link ContainsAllWordsFunction}.
     */
    @Override
    public Evaluable create(List argments) throws NamedFunction.InvalidNumberOfArguments {
        return new ContainsAllWordsFunction(argments);
    }
    
    @Override
    public String getName() {
        return "contains-all-words";
    }
}
