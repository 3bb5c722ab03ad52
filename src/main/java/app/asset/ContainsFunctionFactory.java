/*
 * Binds the name "contains" to construction of a ContainsFunction from the given list of exactly
 * two operands.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class ContainsFunctionFactory implements FunctionDefinition {

	@Override
	public String getName() {
		return "contains";
	}

	@Override
	public Evaluable create(final List args) throws InvalidNumberOfArguments {
		return new ContainsFunction(args);
	}
}
