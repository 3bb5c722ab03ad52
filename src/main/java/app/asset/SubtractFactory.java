/*
 * Creates SubtractFunction instances from the argument expressions and reports "subtract" as the
 * function name.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class SubtractFactory implements FunctionDefinition {

    @Override
    public Evaluable create(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        return new SubtractFunction(arguments);
    }

    @Override
    public String getName() {
        return "subtract";
    }

}
