package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

/**
 * Builds SignFunction instances (the sign, signum) and supplies the function name "sign".
 */
final class SinFactory implements FunctionDefinition {

    @Override
    public Evaluable create(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        // Arity is checked in the SignFunction constructor.
        return new SignFunction(arguments);
    }

    @Override
    public String getName() {
        return "sign";
    }

}
