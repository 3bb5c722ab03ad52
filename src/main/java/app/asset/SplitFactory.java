/*
 * Creates SplitFunction instances from the argument expressions and reports "split" as the
 * function name.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class SplitFactory implements FunctionDefinition {

    @Override
    public Evaluable create(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        return new SplitFunction(arguments);
    }

    @Override
    public String getName() {
        return "split";
    }

}
