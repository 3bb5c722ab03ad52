/*
 * Binds the name "data.size.parse" to construction of a DataSizeParseFunction taking exactly one
 * argument.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class DataSizeParseFunctionFactory implements FunctionDefinition {

	@Override
	public String getName() {
		return "data.size.parse";
	}

	@Override
	public Evaluable create(final List args) throws InvalidNumberOfArguments {
		return new DataSizeParseFunction(args);
	}
}
