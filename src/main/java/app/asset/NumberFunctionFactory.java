/*
 * Binds the name "number" to NumberFunction, building a new single-argument instance for each
 * argument list given to create.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class NumberFunctionFactory implements FunctionDefinition {

    @Override
    public Evaluable create(List argumentExpressions) throws InvalidNumberOfArguments {
        return new NumberFunction(argumentExpressions);
    }

    @Override
    public String getName() {
        return "number";
    }

}
