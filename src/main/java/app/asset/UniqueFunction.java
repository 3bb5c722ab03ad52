package app.asset;

import arc.mf.dtype.HierarchicalId.ExNotHierarchicalId;
import arc.dtype.XmlDocType.ExInvalid;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Returns the items of a collection that occur in it only once, in their order: {@code
 * unique(list)} of [a, b, a, c] gives [b, c]. A single value is a one-element list; null gives
 * null.
 */
public class UniqueFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new UniqueFactory();

    public UniqueFunction(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        checkArgumentCount(1, 1);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        final Object value = evaluateArgument(0);
        if (value == null) {
            return null;
        }
        final Collection items = ContainsAllFunction.toCollection(value);
        // Counts each value, keeping the order in which values first occur.
        final Map counts = new LinkedHashMap();
        for (Object item : items) {
            // Items match by equals and hashCode, so 1 and 1.0, or "1" and 1, count as different
            // values.
            Integer count = (Integer) counts.get(item);
            counts.put(item, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
        }
        final List result = new ArrayList();
        for (Iterator it = counts.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            // A value seen more than once is dropped completely rather than kept once: [a, a]
            // gives an empty list.
            if (((Integer) entry.getValue()).intValue() == 1) {
                result.add(entry.getKey());
            }
        }
        // A collection with no items gives an empty list, not null.
        return result;
    }
}
