/*
 * Flattens the list returned by getArguments into a single list and returns it in natural order.
 * Nested collections at any depth are unpacked recursively by flatten before sorting.
 */
package app.asset;

import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SortFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new SortFactory();

    public SortFunction(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        // Accepts one or more arguments, with no upper limit.
        checkArgumentCount(1, Integer.MAX_VALUE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object evaluate() {
        final List<Evaluable> evarg = getArguments();
        final List results = new ArrayList<>();
        flatten(results, evarg);
        // Duplicates are kept. The elements must be mutually Comparable, or Collections.sort
        // throws a ClassCastException, for example when numbers and strings are mixed.
        Collections.sort(results);
        return results;
    }

    /**
     * Flatten the input collections by adding in resultingCollection the elements of the source collections found in input
     * collection.
     */
    @SuppressWarnings("unchecked")
    public static void flatten(final List<Object> resultingCollections, final Collection<?> input) {
        // The walk is depth-first and keeps encounter order, so [3, [1, [2]]] appends 3, 1, 2
        // before the caller sorts them into 1, 2, 3.
        for (final Object eval : input) {
            if (eval instanceof Collection) {
                flatten(resultingCollections, (Collection<Object>) eval);
            } else {
                resultingCollections.add(eval);
            }
        }
    }

}
