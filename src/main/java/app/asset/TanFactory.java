/*
 * Creates TanFunction instances from the argument expressions and reports "tan" as the function
 * name.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class TanFactory implements FunctionDefinition {

    @Override
    public Evaluable create(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        return new TanFunction(arguments);
    }

    @Override
    public String getName() {
        return "tan";
    }

}
