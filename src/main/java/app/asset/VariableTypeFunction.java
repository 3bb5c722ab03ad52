/*
 * Returns the simple class name of a variable's value from the current VariableContext. It returns
 * null when there is no context or when the value is null.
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

/** Represents the {@code variable.type(name)} function. */
public class VariableTypeFunction extends NamedFunction {

	public static final FunctionDefinition FACTORY = new VariableTypeFactory();

	public VariableTypeFunction(List arguments) throws InvalidNumberOfArguments {
		super(FACTORY, arguments);
		checkArgumentCount(1, 1);
	}

	@Override
	public Object evaluate()
	throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
		VariableContext ctx = VariableContext.getCurrent();

		// this function returns null if variables are unavailable
		if (ctx == null) {
			return null;
		}

		Object name = evaluateArgument(0);
		Object value = ctx.get(name.toString());
		if (value == null) {
			return null;
		} else {
			// getSimpleName gives the unqualified name, so a java.lang.Integer value yields
			// "Integer" and a java.util.ArrayList yields "ArrayList".
			return value.getClass().getSimpleName();
		}
	}
}
