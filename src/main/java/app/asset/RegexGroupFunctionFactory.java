/*
 * Binds the name "regex-group" to RegexGroupFunction, creating a new three-argument instance on
 * each create call.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class RegexGroupFunctionFactory implements FunctionDefinition {

    @Override
    public Evaluable create(List argumentExpressions) throws InvalidNumberOfArguments {
        return new RegexGroupFunction(argumentExpressions);
    }

    @Override
    public String getName() {
        return "regex-group";
    }

}
