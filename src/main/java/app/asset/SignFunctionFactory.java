package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

/**
 * Binds the name "sign" to SignFunction2.
 */
final class SignFunctionFactory implements FunctionDefinition {

    @Override
    public Evaluable create(List argumentExpressions) throws InvalidNumberOfArguments {
        return new SignFunction2(argumentExpressions);
    }

    @Override
    public String name() {
        return "sign";
    }

}
