/*
 * Binds the name "or" to OrFunction, building a new instance per create call that needs at least
 * two arguments.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class OrFunctionFactory implements FunctionDefinition {

    @Override
    public Evaluable create(List argumentExpressions) throws InvalidNumberOfArguments {
        return new OrFunction(argumentExpressions);
    }

    @Override
    public String getName() {
        return "or";
    }

}
