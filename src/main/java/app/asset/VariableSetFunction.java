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
		ctx.set(name.toString(), evaluateArgument(1));

		// The value argument is evaluated a second time here, so its result can differ from the
		// one stored.
		return evaluateArgument(1);
	}
}
