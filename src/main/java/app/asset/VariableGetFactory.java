/*
 * Factory registered as "variable.get" that builds a VariableGetFunction taking one or two
 * arguments.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class VariableGetFactory implements FunctionDefinition {

	@Override
	public Evaluable create(List arguments) throws InvalidNumberOfArguments {
		return new VariableGetFunction(arguments);
	}

	@Override
	public String getName() {
		return "variable.get";
	}
}
