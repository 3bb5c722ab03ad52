/*
 * Resolves an element and a path through NodeContextResolver.resolve, then asks that element for
 * the attribute at the path. It returns the node only when it is an XAttribute; an unresolved
 * context or any other node type yields null.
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

/** Represents the {@code xattribute()} function. */
public class XAttributeFunction extends NamedFunction {

	public static final FunctionDefinition FACTORY = new XAttributeFactory();

	public XAttributeFunction(List arguments) throws InvalidNumberOfArguments {
		super(FACTORY, arguments);
		checkArgumentCount(1, 2);
	}

	@Override
	public Object evaluate()
	throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
		// The resolver receives this function object itself, not values already evaluated.
		ElementPath ep = NodeContextResolver.resolve(this);
		if (ep == null) {
			return null;
		}

		XNode node = ep.getElement().getAttribute(ep.getPath());
		if (node != null && node instanceof XAttribute) {
			return (XAttribute)node;
		} else {
			return null;
		}
	}
}
