/*
 * Binds the name "data.size.format" to construction of a DataSizeFormatFunction taking one or two
 * arguments.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class DataSizeFormatFunctionFactory implements FunctionDefinition {

	@Override
	public String getName() {
		return "data.size.format";
	}

	@Override
	public Evaluable create(final List args) throws InvalidNumberOfArguments {
		return new DataSizeFormatFunction(args);
	}
}
