/*
 * Binds the name "replace" to ReplaceFunction, creating a new three-argument instance on each
 * create call.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class ReplaceFunctionFactory implements FunctionDefinition {

    @Override
    public Evaluable create(List argumentExpressions) throws InvalidNumberOfArguments {
        return new ReplaceFunction(argumentExpressions);
    }

    @Override
    public String getName() {
        return "replace";
    }

}
