/*
 * Registers the name year and builds a YearFunction from parsed arguments; its constructor checks
 * the argument count.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class YearFunctionFactory implements FunctionDefinition {
	@Override
	public Evaluable create(List<Evaluable> arguments) throws InvalidNumberOfArguments {
		return new YearFunction(arguments);
	}

	@Override
	public String getName() {
		return "year";
	}
}
