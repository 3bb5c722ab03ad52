/*
 * Binds the name "null" to NullFunction, building a new instance per create call that accepts no
 * arguments.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class NullFunctionFactory implements FunctionDefinition {

    @Override
    public Evaluable create(List argumentExpressions) throws InvalidNumberOfArguments {
        return new NullFunction(argumentExpressions);
    }

    @Override
    public String getName() {
        return "null";
    }

}
