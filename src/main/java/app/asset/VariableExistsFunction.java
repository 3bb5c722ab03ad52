/*
 * Reports whether a name is defined in the current VariableContext, and returns Boolean.FALSE when
 * no context is active. The argument is evaluated only after the context check, so with no context
 * it is never evaluated.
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

/** Represents the {@code variable.exists(name)} function. */
public class VariableExistsFunction extends NamedFunction {

	public static final FunctionDefinition FACTORY = new VariableExistsFactory();

	public VariableExistsFunction(List arguments) throws InvalidNumberOfArguments {
		super(FACTORY, arguments);
		checkArgumentCount(1, 1);
	}

	@Override
	public Object evaluate()
	throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
		VariableContext ctx = VariableContext.getCurrent();

		// this function returns false if variables are unavailable
		if (ctx == null) {
			return Boolean.FALSE;
		}

		Object name = evaluateArgument(0);
		// The evaluated name goes through toString, so a non-string value such as a number is
		// checked by its text form.
		return Boolean.valueOf(ctx.isDefined(name.toString()));
	}
}
