/*
 * Binds the name "error" to construction of an ErrorFunction that takes one message argument.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class ErrorFunctionFactory implements FunctionDefinition {

	@Override
	public String getName() {
		return "error";
	}

	@Override
	public Evaluable create(final List args) throws InvalidNumberOfArguments {
		return new ErrorFunction(args);
	}
}
