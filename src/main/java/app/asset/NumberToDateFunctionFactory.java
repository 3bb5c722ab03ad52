/*
 * Binds the name "numbertodate" to NumberToDateFunction, creating a new single-argument instance
 * on every create call.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class NumberToDateFunctionFactory implements FunctionDefinition {

    @Override
    public Evaluable create(List argumentExpressions) throws InvalidNumberOfArguments {
        return new NumberToDateFunction(argumentExpressions);
    }

    @Override
    public String getName() {
        return "numbertodate";
    }

}
