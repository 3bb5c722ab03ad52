package app.asset;

import arc.mf.dtype.HierarchicalId.ExNotHierarchicalId;
import arc.dtype.XmlDocType.ExInvalid;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.text.ParseException;
import java.util.List;

/** Represents a function that returns the value of an attribute of the context element. */
public class XAttributeValueFunction extends NamedFunction {

	/**
	 * This factory is shared with the XCount function, so it decides the reported name and what
	 * create builds.
	 */
	public static final FunctionDefinition FACTORY = new XCountFunctionFactory();

	public XAttributeValueFunction(List arguments) throws InvalidNumberOfArguments {
		super(FACTORY, arguments);
		checkArgumentCount(1, 2);
	}

	@Override
	public Object evaluate()
	throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
		ElementPath ep = NodeContextResolver.resolve(this);
		if (ep == null) {
			return null;
		}

		return ep.getElement().selectText(ep.getPath());
	}
}
