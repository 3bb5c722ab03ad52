/*
 * Registers the name xvalues and builds an XValuesFunction from parsed arguments; its constructor
 * checks the argument count.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class XValuesFunctionFactory implements FunctionDefinition {
	@Override
	public Evaluable create(List<Evaluable> arguments) throws InvalidNumberOfArguments {
		return new XValuesFunction(arguments);
	}

	@Override
	public String getName() {
		return "xvalues";
	}
}
