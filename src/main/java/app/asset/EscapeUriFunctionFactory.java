/*
 * Binds the name "escape-uri" to construction of an EscapeUriFunction taking exactly one argument.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class EscapeUriFunctionFactory implements FunctionDefinition {

	@Override
	public String getName() {
		return "escape-uri";
	}

	@Override
	public Evaluable create(final List args) throws InvalidNumberOfArguments {
		return new EscapeUriFunction(args);
	}
}
