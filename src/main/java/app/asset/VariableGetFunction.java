/*
 * Looks up a variable in the current VariableContext and falls back to an optional default when
 * the lookup yields null. With no context it returns null without evaluating either argument.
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

/** Represents the {@code variable.get(name,default)} function. */
public class VariableGetFunction extends NamedFunction {

	public static final FunctionDefinition FACTORY = new VariableGetFactory();

	public VariableGetFunction(List arguments) throws InvalidNumberOfArguments {
		super(FACTORY, arguments);
		checkArgumentCount(1, 2);
	}

	@Override
	public Object evaluate()
	throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
		VariableContext ctx = VariableContext.getCurrent();

		// this function returns null if variables are unavailable
		if (ctx == null) {
			return null;
		}

		Object defvalue = null;
		// The default is evaluated before the name, and only when a second argument exists. For
		// example, variable.get(x, 0) returns 0 when the lookup of x gives null, and the
		// one-argument form returns null.
		if (getArguments().size() == 2) {
			defvalue = evaluateArgument(1);
		}

		Object name = evaluateArgument(0);
		Object value = ctx.lookup(name.toString(), false);
		// Any null from the lookup selects the default, so a stored null also falls back.
		return (value != null ? value : defvalue);
	}
}
