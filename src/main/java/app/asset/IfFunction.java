/*
 * Chooses between two branch arguments according to the truthiness of the first, as judged by
 * Truthiness.isTrue. The list constructor requires exactly three arguments. When the preset
 * condition and branch fields are non-null, they take the place of the matching arguments in
 * evaluate.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId.ExNotHierarchicalId;
import arc.dtype.XmlDocType.ExInvalid;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.text.ParseException;
import java.util.List;

/**
 * I choose based on the first argument.
 * 
 */
public class IfFunction extends NamedFunction {

	public static final FunctionDefinition FACTORY = new IfFunctionFactory();

	/**
	 * Preset values: a non-null condition is tested instead of argument 0, and a non-null
	 * thenValue makes the preset pair replace arguments 1 and 2.
	 */
	private Object condition;
	private Object thenValue;
	private Object elseValue;

	public IfFunction(List args) throws InvalidNumberOfArguments {
		super(FACTORY, args);

		checkArgumentCount(3, 3);
	}

	@Override
	public Evaluable rebuild() throws InvalidNumberOfArguments {
		if (condition != null) {
			return null; // Do something about this?
		}
		return super.rebuild();
	}

	@Override
	public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
		boolean bool;
		if (condition == null) {
			bool = Truthiness.isTrue(evaluateArgument(0));
		} else {
			bool = Truthiness.isTrue(condition);
		}
		if (thenValue != null) {
			return bool ? thenValue : elseValue;
		}
		// Only the chosen branch is evaluated, so an error in the other branch never surfaces.
		return bool ? evaluateArgument(1) : evaluateArgument(2);
	}

	@Override
	public String toString() {
		if (getArgumentCount() == 0) {
			return getName() + "(" + condition.toString() + "," + thenValue.toString() + "," + elseValue.toString() + ")";
		} else {
			return super.toString();
		}
	}
}
