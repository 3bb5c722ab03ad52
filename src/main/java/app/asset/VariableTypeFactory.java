/*
 * Factory registered as "variable.type" that builds a VariableTypeFunction taking exactly one
 * argument.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class VariableTypeFactory implements FunctionDefinition {

	@Override
	public Evaluable create(List arguments) throws InvalidNumberOfArguments {
		return new VariableTypeFunction(arguments);
	}

	@Override
	public String getName() {
		return "variable.type";
	}
}
