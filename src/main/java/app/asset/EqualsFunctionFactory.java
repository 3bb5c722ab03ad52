/*
 * Binds the name "equals" to construction of an EqualsFunction that compares exactly two
 * arguments.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class EqualsFunctionFactory implements FunctionDefinition {

	@Override
	public String getName() {
		return "equals";
	}

	@Override
	public Evaluable create(final List args) throws InvalidNumberOfArguments {
		return new EqualsFunction(args);
	}
}
