/*
 * Binds the name "count" to construction of a CountFunction over exactly one argument.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class CountFunctionFactory implements FunctionDefinition {

	@Override
	public String getName() {
		return "count";
	}

	@Override
	public Evaluable create(final List args) throws InvalidNumberOfArguments {
		return new CountFunction(args);
	}
}
