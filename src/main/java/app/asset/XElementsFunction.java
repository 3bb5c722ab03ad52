/*
 * Queries an XML element for a list of nodes: it passes itself to NodeContextResolver for an
 * element and a path, then calls selectList on that element with the path.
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
 * Queries the document and returns a list of XML elements.
 */
public class XElementsFunction extends NamedFunction {

    public static final FunctionDefinition FACTORY = new XElementsFunctionFactory();

    public XElementsFunction(List argumentExpressions) throws InvalidNumberOfArguments {
        super(FACTORY, argumentExpressions);
        checkArgumentCount(1, 2);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        // When the resolver gives null, null is returned instead of a list, so callers receive
        // null and not an empty result.
        ElementPath elementPath = NodeContextResolver.resolve(this);
        if (elementPath == null) {
            return null;
        }
        return elementPath.getElement().selectList(elementPath.getPath());
    }

}
