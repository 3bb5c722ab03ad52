/*
 * Factory registered as "variable.set" that builds a VariableSetFunction taking exactly two
 * arguments.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class VariableSetFactory implements FunctionDefinition {

	@Override
	public Evaluable create(List arguments) throws InvalidNumberOfArguments {
		return new VariableSetFunction(arguments);
	}

	@Override
	public String getName() {
		return "variable.set";
	}
}
