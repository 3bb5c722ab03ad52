/*
 * Binds the name "pow" to PowFunction, building a new two-argument instance on each create call.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class PowFunctionFactory implements FunctionDefinition {

    @Override
    public Evaluable create(List argumentExpressions) throws InvalidNumberOfArguments {
        return new PowFunction(argumentExpressions);
    }

    @Override
    public String getName() {
        return "pow";
    }

}
