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
 * Represents the {@code xcount()} function: the number of nodes the path selects in the context
 * element.
 */
public class XAttributeValueFunction extends NamedFunction {

	/**
	 * This factory binds the name "xcount", so it decides the reported name and what create
	 * builds.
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

		return ep.getElement().countNodes(ep.getPath());
	}
}
