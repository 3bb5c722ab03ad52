/*
 * Creates SortFunction instances over the given argument list and reports "sort" as the function
 * name.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class SortFactory implements FunctionDefinition {

    @Override
    public Evaluable create(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        return new SortFunction(arguments);
    }

    @Override
    public String getName() { 
        return "sort";
    }

}
