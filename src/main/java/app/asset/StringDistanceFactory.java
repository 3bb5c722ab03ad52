/*
 * Creates StringDistanceFunction instances from the argument expressions and reports
 * "stringdistance" as the function name.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class StringDistanceFactory implements FunctionDefinition {

    @Override
    public Evaluable create(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        return new StringDistanceFunction(arguments);
    }

    @Override
    public String getName() {
        return "stringdistance";
    }

}
