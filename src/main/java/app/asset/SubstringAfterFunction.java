/*
 * Returns the part of the first argument that follows the first occurrence of the second
 * argument's text. When the first argument is a collection, each element is processed into a new
 * list in iteration order. A null first argument yields null.
 */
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
import java.util.List;

public class SubstringAfterFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new SubstringAfterFactory();

    public SubstringAfterFunction(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        checkArgumentCount(2, 2);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        final Object evaluable1 = evaluateArgument(0);
        if (evaluable1 == null) return null;
        final Object evaluable2 = evaluateArgument(1);
        // The separator comes from toString, so a numeric second argument such as 1 matches the
        // character 1.
        final String substring = evaluable2.toString();
        if (evaluable1 instanceof Collection) {
            final Collection<Object> coll = (Collection<Object>) evaluable1;
            final List<Object> newValues = new ArrayList<>(coll.size());
            for (final Object a : coll) {
                // Only the first occurrence counts, so "a=b=c" with "=" gives "b=c".
                final int idx = a.toString().indexOf(substring);
                if (idx == -1) {
                    // An element without the separator is kept as the original object, not
                    // converted to a string.
                    newValues.add(a);
                } else {
                    // The result starts right after the matched separator, so "a=b" with "="
                    // gives "b".
                    newValues.add(a.toString().substring(idx + substring.length()));
                }
            }
            return newValues;
        } else {
            final int idx = evaluable1.toString().indexOf(substring);
            if (idx == -1) {
                // With no match, the value is returned unchanged and keeps its type, so a number
                // stays a number.
                return evaluable1;
            } else {
                return evaluable1.toString().substring(idx + substring.length());
            }
        }
    }

}
