/*
 * Binds the name "rounddown" to RoundDownFunction, creating a new instance that takes one or two
 * arguments on each create call.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class RoundDownFunctionFactory implements FunctionDefinition {

    @Override
    public Evaluable create(List argumentExpressions) throws InvalidNumberOfArguments {
        return new RoundDownFunction(argumentExpressions);
    }

    @Override
    public String getName() {
        return "rounddown";
    }

}
