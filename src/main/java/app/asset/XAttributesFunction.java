/*
 * Resolves an element and a path in the same way as xattribute, selects every node the path
 * matches, and maps that list through XAttributeMapper. An unresolved context gives null.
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

/** Represents the {@code xattributes()} function. */
public class XAttributesFunction extends NamedFunction {

	public static final FunctionDefinition FACTORY = new XAttributesFactory();

	public XAttributesFunction(List arguments) throws InvalidNumberOfArguments {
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

		List list = ep.getElement().selectNodes(ep.getPath());
		// XAttributeMapper turns any selected node that is not an XAttribute into null instead of
		// filtering it out here.
		return CollectionUtils3.map(list, new XAttributeMapper(this));
	}
}
