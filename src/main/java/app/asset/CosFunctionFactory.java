/*
 * Binds the name "cos" to construction of a CosFunction taking exactly one argument.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class CosFunctionFactory implements FunctionDefinition {

	@Override
	public String getName() {
		return "cos";
	}

	@Override
	public Evaluable create(final List args) throws InvalidNumberOfArguments {
		return new CosFunction(args);
	}
}
