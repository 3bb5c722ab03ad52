/*
 * Factory registered as "weekday" that builds a WeekdayFunction taking exactly one argument.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class WeekdayFactory implements FunctionDefinition {

	@Override
	public Evaluable create(List arguments) throws InvalidNumberOfArguments {
		return new WeekdayFunction(arguments);
	}

	@Override
	public String getName() {
		return "weekday";
	}
}
