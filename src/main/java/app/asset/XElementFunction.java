/*
 * Selects one node from an XML element by a path, taking one or two arguments and passing itself
 * to NodeContextResolver, which supplies the element and the path to query.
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
 * Queries the document and returns an XML element.
 */
public class XElementFunction extends NamedFunction {

    public static final FunctionDefinition FACTORY = new XElementFunctionFactory();

    public XElementFunction(List argumentExpressions) throws InvalidNumberOfArguments {
        super(FACTORY, argumentExpressions);
        checkArgumentCount(1, 2);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        // A null ElementPath from the resolver gives null without a query; otherwise the result
        // comes from selectNode, whereas XElementsFunction calls selectList.
        ElementPath elementPath = NodeContextResolver.resolve(this);
        if (elementPath == null) {
            return null;
        }
        return elementPath.getElement().selectNode(elementPath.getPath());
    }

}
