/*
 * Creates SubstringFunction instances from the argument expressions and reports "substring" as the
 * function name.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class SubstringFactory implements FunctionDefinition {

    @Override
    public Evaluable create(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        return new SubstringFunction(arguments);
    }

    @Override
    public String getName() {
        return "substring";
    }

}
