/*
 * Maps the name "log10" to a new Log10Function built from a one-argument list.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class Log10FunctionFactory implements FunctionDefinition {

	@Override
	public Evaluable create(List args) throws InvalidNumberOfArguments {
		return new Log10Function(args);
	}

	@Override
	public String getName() {
		return "log10";
	}
}
