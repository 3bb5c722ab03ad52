/*
 * Maps the name "gt" to a new GreaterThanFunction, whose constructor requires exactly two
 * arguments in the list.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class GreaterThanFunctionFactory implements FunctionDefinition {

	@Override
	public Evaluable create(List args) throws InvalidNumberOfArguments {
		return new GreaterThanFunction(args);
	}

	@Override
	public String getName() {
		return "gt";
	}
}
