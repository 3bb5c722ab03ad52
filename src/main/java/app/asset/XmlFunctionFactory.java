/*
 * Registers the name xml and builds an XmlFunction from parsed arguments; its constructor checks
 * the argument count.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class XmlFunctionFactory implements FunctionDefinition {
	@Override
	public Evaluable create(List<Evaluable> arguments) throws InvalidNumberOfArguments {
		return new XmlFunction(arguments);
	}

	@Override
	public String getName() {
		return "xml";
	}
}
