/*
 * Registers the name xnodes and builds an XNodesFunction from parsed arguments; its constructor
 * checks the argument count.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class XNodesFunctionFactory implements FunctionDefinition {
	@Override
	public Evaluable create(List<Evaluable> arguments) throws InvalidNumberOfArguments {
		return new XNodesFunction(arguments);
	}

	@Override
	public String getName() {
		return "xnodes";
	}
}
