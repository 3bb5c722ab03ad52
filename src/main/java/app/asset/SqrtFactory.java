/*
 * Creates SqrtFunction instances from the argument expressions and reports "sqrt" as the function
 * name.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class SqrtFactory implements FunctionDefinition {

    @Override
    public Evaluable create(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        return new SqrtFunction(arguments);
    }

    @Override
    public String getName() {
        return "sqrt";
    }

}
