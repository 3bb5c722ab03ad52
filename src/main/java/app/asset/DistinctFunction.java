package app.asset;

import arc.mf.dtype.HierarchicalId.ExNotHierarchicalId;
import arc.dtype.XmlDocType.ExInvalid;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Gathers all its arguments into one list, opening nested collections, with each value once, in
 * the order of first occurrence: {@code distinct(collection('a','b','a'), 'c')} gives [a, b, c].
 */
public class DistinctFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new DistinctFactory();

    public DistinctFunction(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        // At least one argument; there is no upper bound.
        checkArgumentCount(1, Integer.MAX_VALUE);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        final List values = new ArrayList();
        // Nested collections are opened before duplicates are dropped, so a value inside a
        // collection and the same value outside it count once.
        SortFunction.flatten(values, getArguments());
        // Duplicates are found by equals, so Integer 1 and Long 1 both stay. The result is a new
        // ArrayList.
        return new ArrayList(new LinkedHashSet(values));
    }
}
