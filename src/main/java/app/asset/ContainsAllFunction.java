package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.Collection;
import java.util.List;

/**
 * Returns true if first argument contains all of the items in the second argument.
 */
public class ContainsAllFunction extends NamedFunction { 
    /** Factory that creates this function. */
    public static final FunctionDefinition FACTORY = new ContainsAllFunctionFactory();
    
    public ContainsAllFunction(List list) throws NamedFunction.InvalidNumberOfArguments {
        super(FACTORY, list);
        checkArgumentCount(2, 2);
    }
    
    @Override
    public Object evaluate() throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        Collection col1 = toCollection(evaluateArgument(0));
        Collection col2 = toCollection(evaluateArgument(1));

        // If either side is empty or null, the result is false, even when the second side is
        // empty.
        if(CollectionUtils.isNullOrEmpty(col1) || CollectionUtils.isNullOrEmpty(col2)) {
            return false;
        }
        return CollectionUtils.containsAll(col1, col2);
    }
    
    /**
     * Converts a value into a Collection: collections are returned as they are, CollectionProvider
     * values are unwrapped, and anything else is passed to CollectionUtils.wrap.
     */
    public static final Collection toCollection(Object o) {
      Collection c = null;
      if(o instanceof Collection) {
        c = (Collection)o;
      }
      else if(o instanceof CollectionProvider) {
        c = ((CollectionProvider)o).getCollection();
      }
      else {
        c = CollectionUtils.wrap(o);
      }
      return c; 
    }
    
}
