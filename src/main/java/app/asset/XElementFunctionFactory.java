/*
 * Binds the name "xelement" to XElementFunction, creating a new instance with one or two arguments
 * on each create call.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class XElementFunctionFactory implements FunctionDefinition {

    @Override
    public Evaluable create(List argumentExpressions) throws InvalidNumberOfArguments {
        return new XElementFunction(argumentExpressions);
    }

    @Override
    public String getName() {
        return "xelement";
    }

}
