/*
 * Binds the name "round" to RoundFunction, creating a new instance that accepts one or two
 * arguments on each create call.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class RoundFunctionFactory implements FunctionDefinition {

    @Override
    public Evaluable create(List argumentExpressions) throws InvalidNumberOfArguments {
        return new RoundFunction(argumentExpressions);
    }

    @Override
    public String getName() {
        return "round";
    }

}
