/*
 * Binds the name "xelements" to XElementsFunction, creating a new instance with one or two
 * arguments on each create call.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class XElementsFunctionFactory implements FunctionDefinition {

    @Override
    public Evaluable create(List argumentExpressions) throws InvalidNumberOfArguments {
        return new XElementsFunction(argumentExpressions);
    }

    @Override
    public String getName() {
        return "xelements";
    }

}
