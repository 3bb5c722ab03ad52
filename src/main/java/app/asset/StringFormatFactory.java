/*
 * Creates StringFormatFunction instances from the argument expressions and reports "string.format"
 * as the function name.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class StringFormatFactory implements FunctionDefinition {

    @Override
    public Evaluable create(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        return new StringFormatFunction(arguments);
    }

    @Override
    public String getName() {
        return "string.format";
    }

}
