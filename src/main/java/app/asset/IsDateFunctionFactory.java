/*
 * Maps the name "isdate" to a new IsDateFunction, which accepts one or two arguments.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class IsDateFunctionFactory implements FunctionDefinition {

	@Override
	public Evaluable create(List args) throws InvalidNumberOfArguments {
		return new IsDateFunction(args);
	}

	@Override
	public String getName() {
		return "isdate";
	}
}
