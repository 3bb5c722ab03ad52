/*
 * Implements the xnodes expression function, which returns whatever selectNodes finds for a path
 * within an element. NodeContextResolver supplies the pair, so the path may come alone, before an
 * XML value, or after an element.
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

public class XNodesFunction extends NamedFunction {
	public static final FunctionDefinition FACTORY = new XNodesFunctionFactory();

	public XNodesFunction(List<Evaluable> argList) throws InvalidNumberOfArguments {
		super(FACTORY, argList);
		checkArgumentCount(1, 2);
	}

	@Override
	public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
		ElementPath elementPath = NodeContextResolver.resolve(this);
		// Null when the arguments do not resolve, not an empty result.
		if (elementPath == null) {
			return null;
		}
		return elementPath.getElement().selectNodes(elementPath.getPath());
	}
}
