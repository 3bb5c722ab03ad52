/*
 * Maps the name "index-of" to a new IndexOfFunction built from the given two-argument list.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class IndexOfFunctionFactory implements FunctionDefinition {

	@Override
	public Evaluable create(List args) throws InvalidNumberOfArguments {
		return new IndexOfFunction(args);
	}

	@Override
	public String getName() {
		return "index-of";
	}
}
