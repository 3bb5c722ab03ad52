/*
 * Creates SubstringAfterFunction instances from the argument expressions and reports
 * "substring-after" as the function name.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class SubstringAfterFactory implements FunctionDefinition {

    @Override
    public Evaluable create(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        return new SubstringAfterFunction(arguments);
    }

    @Override
    public String getName() {
        return "substring-after";
    }

}
