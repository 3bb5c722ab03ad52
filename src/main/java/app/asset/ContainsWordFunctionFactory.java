/*
 * Binds the name "contains-word" to construction of a ContainsWordFunction, which accepts exactly
 * two arguments.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class ContainsWordFunctionFactory implements FunctionDefinition {

	@Override
	public String getName() {
		return "contains-word";
	}

	@Override
	public Evaluable create(final List args) throws InvalidNumberOfArguments {
		return new ContainsWordFunction(args);
	}
}
