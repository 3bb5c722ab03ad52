/*
 * Maps the name "notequals" to a new NotEqualsFunction, whose constructor requires exactly two
 * arguments.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class NotEqualsFunctionFactory implements FunctionDefinition {

	@Override
	public Evaluable create(List args) throws InvalidNumberOfArguments {
		return new NotEqualsFunction(args);
	}

	@Override
	public String getName() {
		return "notequals";
	}
}
