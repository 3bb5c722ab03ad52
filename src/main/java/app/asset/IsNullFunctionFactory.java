/*
 * Maps the name "isnull" to a new IsNullFunction built from a one-argument list.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class IsNullFunctionFactory implements FunctionDefinition {

	@Override
	public Evaluable create(List args) throws InvalidNumberOfArguments {
		return new IsNullFunction(args);
	}

	@Override
	public String getName() {
		return "isnull";
	}
}
