/*
 * Registers the name xnode and builds an XNodeFunction from parsed arguments; its constructor
 * checks the argument count.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class XNodeFunctionFactory implements FunctionDefinition {
	@Override
	public Evaluable create(List<Evaluable> arguments) throws InvalidNumberOfArguments {
		return new XNodeFunction(arguments);
	}

	@Override
	public String getName() {
		return "xnode";
	}
}
