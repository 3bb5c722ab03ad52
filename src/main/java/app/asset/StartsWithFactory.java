/*
 * Creates StartsWithFunction instances from the argument expressions and reports "starts-with" as
 * the function name.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class StartsWithFactory implements FunctionDefinition {

    @Override
    public Evaluable create(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        return new StartsWithFunction(arguments);
    }

    @Override
    public String getName() {
        return "starts-with";
    }

}
