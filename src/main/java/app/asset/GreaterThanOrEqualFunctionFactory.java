/*
 * Maps the name "gte" to a new GreaterThanOrEqualFunction, whose constructor checks the list for
 * exactly two arguments.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class GreaterThanOrEqualFunctionFactory implements FunctionDefinition {

	@Override
	public Evaluable create(List args) throws InvalidNumberOfArguments {
		return new GreaterThanOrEqualFunction(args);
	}

	@Override
	public String getName() {
		return "gte";
	}
}
