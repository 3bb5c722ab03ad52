/*
 * Creates StringFunction instances from the argument expressions and reports "string" as the
 * function name.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class StringFactory implements FunctionDefinition {

    @Override
    public Evaluable create(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        return new StringFunction(arguments);
    }

    @Override
    public String getName() {
        return "string";
    }

}
