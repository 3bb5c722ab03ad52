/*
 * Maps the name "if" to a new IfFunction, whose constructor requires exactly three arguments.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class IfFunctionFactory implements FunctionDefinition {

	@Override
	public Evaluable create(List args) throws InvalidNumberOfArguments {
		return new IfFunction(args);
	}

	@Override
	public String getName() {
		return "if";
	}
}
