/*
 * Binds the name "contains-any-words" to construction of a ContainsAnyWordsFunction, which
 * requires exactly two arguments.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class ContainsAnyWordsFunctionFactory implements FunctionDefinition {

	@Override
	public String getName() {
		return "contains-any-words";
	}

	@Override
	public Evaluable create(final List args) throws InvalidNumberOfArguments {
		return new ContainsAnyWordsFunction(args);
	}
}
