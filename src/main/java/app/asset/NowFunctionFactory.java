/*
 * Binds the name "now" to NowFunction, building a new zero-argument instance on each create call.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class NowFunctionFactory implements FunctionDefinition {

    @Override
    public Evaluable create(List argumentExpressions) throws InvalidNumberOfArguments {
        return new NowFunction(argumentExpressions);
    }

    @Override
    public String getName() {
        return "now";
    }

}
