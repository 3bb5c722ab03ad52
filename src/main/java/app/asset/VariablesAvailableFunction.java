/*
 * Returns a boxed Boolean that tells whether a VariableContext is currently active. evaluate never
 * evaluates its argument, so the argument's value has no effect on the result.
 */
package app.asset;

import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

/** Represents the {@code variables.available} function. */
public class VariablesAvailableFunction extends NamedFunction {

	public static final FunctionDefinition FACTORY = new VariablesAvailableFactory();

	public VariablesAvailableFunction(List arguments) throws InvalidNumberOfArguments {
		super(FACTORY, arguments);
		checkArgumentCount(1, 1);
	}

	@Override
	public Object evaluate() {
		return (VariableContext.getCurrent() != null);
	}
}
