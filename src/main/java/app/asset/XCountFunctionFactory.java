/*
 * Binds the name "xcount" to a new XAttributeValueFunction built from the given argument list on
 * each create call.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class XCountFunctionFactory implements FunctionDefinition {

    @Override
    public Evaluable create(List argumentExpressions) throws InvalidNumberOfArguments {
        return new XAttributeValueFunction(argumentExpressions);
    }

    @Override
    public String getName() {
        return "xcount";
    }

}
