/*
 * Shared as SignFunction2.FACTORY; each create call builds a new single-argument SignFunction2
 * from the given argument expressions.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

/**
 * Binds the name "sin" to SignFunction2, the sine.
 */
final class SignFunctionFactory implements FunctionDefinition {

    @Override
    public Evaluable create(List argumentExpressions) throws InvalidNumberOfArguments {
        return new SignFunction2(argumentExpressions);
    }

    @Override
    public String getName() {
        return "sin";
    }

}
