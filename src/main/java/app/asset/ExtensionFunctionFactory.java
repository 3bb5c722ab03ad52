/*
 * Binds the name "extension" to construction of an ExtensionFunction that takes exactly one
 * argument.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class ExtensionFunctionFactory implements FunctionDefinition {

	@Override
	public String getName() {
		return "extension";
	}

	@Override
	public Evaluable create(final List args) throws InvalidNumberOfArguments {
		return new ExtensionFunction(args);
	}
}
