/*
 * Implements the xexists expression function, which reports whether a path selects a node inside
 * an element. NodeContextResolver resolves the arguments, and the Boolean comes from comparing
 * selectNode's result with null.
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
 * xexists(path[, xml]) or xexists(xml, path)
 * Returns true if the node selected by 'path' exists in the element.
 */
public class XExistsFunction extends NamedFunction {
	public static final FunctionDefinition FACTORY = new XExistsFunctionFactory();

	public XExistsFunction(List<Evaluable> argList) throws InvalidNumberOfArguments {
		super(FACTORY, argList);
		// One or two arguments are accepted; the resolver decides which of them is the path.
		checkArgumentCount(1, 2);
	}

	@Override
	public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
		ElementPath elementPath = NodeContextResolver.resolve(this);
		// Unresolvable arguments, such as a null path, give null rather than false.
		if (elementPath == null) {
			return null;
		}
		return elementPath.getElement().selectNode(elementPath.getPath()) != null;
	}
}
