package app.asset;

import arc.mf.dtype.HierarchicalId.ExNotHierarchicalId;
import arc.dtype.XmlDocType.ExInvalid;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.text.ParseException;
import java.util.List;

/** Represents the {@code variable.set(name,value)} function. */
public class VariableSetFunction extends NamedFunction {

	public static final FunctionDefinition FACTORY = new VariableSetFactory();

	public VariableSetFunction(List arguments) throws InvalidNumberOfArguments {
		super(FACTORY, arguments);
		checkArgumentCount(2, 2);
	}

	@Override
	public Object evaluate()
	throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
		VariableContext ctx = VariableContext.getCurrent();

		// this function returns null if variables are unavailable
		if (ctx == null) {
			return null;
		}

		// Neither argument is evaluated when no context is present.
		Object name = evaluateArgument(0);
		Object value = evaluateArgument(1);
		ctx.set(name.toString(), value);

		// The value argument is evaluated once, so the returned result is the one stored.
		return value;
	}
}
