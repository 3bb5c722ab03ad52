/*
 * Evaluates both arguments and turns each into a Collection with ContainsAllFunction.toCollection,
 * which wraps a single non-collection value. It returns whatever CollectionUtils.intersection
 * gives for the two collections. If either side is null or empty, it returns Boolean false
 * instead.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.Collection;
import java.util.List;

/*
 * Compares the items of two Collection arguments; evaluates to false when
 * either argument is empty.
 */
public class IntersectionFunction extends NamedFunction {
    /**
     * The registered name comes from ContainsAnyFactory's getName, not from this class.
     */
    public static final FunctionDefinition FACTORY = new ContainsAnyFactory();

    public IntersectionFunction(List list) throws NamedFunction.InvalidNumberOfArguments {
        super(FACTORY, list);
        checkArgumentCount(2, 2);
    }

    @Override
    public Object evaluate() throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        Collection col1 = ContainsAllFunction.toCollection(evaluateArgument(0));
        Collection col2 = ContainsAllFunction.toCollection(evaluateArgument(1));

        if(CollectionUtils.isNullOrEmpty(col1) || CollectionUtils.isNullOrEmpty(col2)) {
          return false;  
        }
        return CollectionUtils.intersection(col1, col2);
    }
}
