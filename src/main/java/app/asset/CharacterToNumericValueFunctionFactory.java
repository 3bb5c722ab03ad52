/*
 * Registers CharacterToNumericValueFunction under the name "character-to-numeric-value", building
 * a new single-argument instance from each argument list passed to create.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class CharacterToNumericValueFunctionFactory implements FunctionDefinition {

    @Override
    public Evaluable create(List argumentExpressions) throws InvalidNumberOfArguments {
        return new CharacterToNumericValueFunction(argumentExpressions);
    }

    @Override
    public String getName() {
        return "character-to-numeric-value";
    }

}
