/*
 * Binds the name "dateexpression" to construction of a DateExpressionFunction taking an expression
 * and an optional time zone.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class DateExpressionFunctionFactory implements FunctionDefinition {

	@Override
	public String getName() {
		return "dateexpression";
	}

	@Override
	public Evaluable create(final List args) throws InvalidNumberOfArguments {
		return new DateExpressionFunction(args);
	}
}
