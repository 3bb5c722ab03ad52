/*
 * Creates SubstringBeforeFunction instances from the argument expressions and reports
 * "substring-before" as the function name.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class SubstringBeforeFactory implements FunctionDefinition {

    @Override
    public Evaluable create(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        return new SubstringBeforeFunction(arguments);
    }

    @Override
    public String getName() {
        return "substring-before";
    }

}
