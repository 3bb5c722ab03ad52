/*
 * Binds the name "filter" to construction of a FilterFunction taking two or three arguments.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class FilterFunctionFactory implements FunctionDefinition {

	@Override
	public String getName() {
		return "filter";
	}

	@Override
	public Evaluable create(final List args) throws InvalidNumberOfArguments {
		return new FilterFunction(args);
	}
}
