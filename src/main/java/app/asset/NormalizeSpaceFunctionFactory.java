/*
 * Maps the name "normalize-space" to a new NormalizeSpaceFunction built from a one-argument list.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class NormalizeSpaceFunctionFactory implements FunctionDefinition {

	@Override
	public Evaluable create(List args) throws InvalidNumberOfArguments {
		return new NormalizeSpaceFunction(args);
	}

	@Override
	public String getName() {
		return "normalize-space";
	}
}
