/*
 * Binds the name "contains-any" to construction of an IntersectionFunction from the given argument
 * list.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class ContainsAnyFactory implements FunctionDefinition {

	@Override
	public String getName() {
		return "contains-any";
	}

	@Override
	public Evaluable create(final List args) throws InvalidNumberOfArguments {
		return new IntersectionFunction(args);
	}
}
