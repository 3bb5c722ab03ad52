/*
 * Registers the name xexists and builds an XExistsFunction from parsed arguments; its constructor
 * checks the argument count.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class XExistsFunctionFactory implements FunctionDefinition {
	@Override
	public Evaluable create(List<Evaluable> arguments) throws InvalidNumberOfArguments {
		return new XExistsFunction(arguments);
	}

	@Override
	public String getName() {
		return "xexists";
	}
}
