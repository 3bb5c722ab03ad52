/*
 * Registers the name xvalue and builds an XValueFunction from parsed arguments; its constructor
 * checks the argument count.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class XValueFunctionFactory implements FunctionDefinition {
	@Override
	public Evaluable create(List<Evaluable> arguments) throws InvalidNumberOfArguments {
		return new XValueFunction(arguments);
	}

	@Override
	public String getName() {
		return "xvalue";
	}
}
