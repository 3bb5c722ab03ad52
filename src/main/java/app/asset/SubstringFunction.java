/*
 * Extracts part of the string form of its first argument, or of each element when that argument is
 * a collection. It uses a start index and an optional third value. evaluate reads the numbers
 * once, and the private substring helper applies them to every value.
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

public class SubstringFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new SubstringFactory();

    public SubstringFunction(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        checkArgumentCount(2, 3);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        final Object evaluable1 = evaluateArgument(0);
        if (evaluable1 == null) return null;
        // The start and the optional third argument are cast to Number, and only their int values
        // are used.
        final Number evaluable2 = (Number) evaluateArgument(1);
        Number evaluable3;
        if (getArgumentCount() > 2) {
            evaluable3 = (Number) evaluateArgument(2);
        } else {
            // Integer.MAX_VALUE marks an omitted third argument, which the helper takes to mean
            // "up to the end".
            evaluable3 = Integer.MAX_VALUE;
        }
        if (evaluable1 instanceof Collection) {
            final Collection<Object> coll = (Collection<Object>) evaluable1;
            final List<Object> newValues = new ArrayList<>(coll.size());
            for (final Object a : coll) {
                newValues.add(substring(a, evaluable2.intValue(), evaluable3.intValue()));
            }
            return newValues;
        } else {
            return substring(evaluable1, evaluable2.intValue(), evaluable3.intValue());
        }
    }

    private static String substring(final Object obj, final int index, final int length) {
        if (obj == null) {
            return null;
        }
        final String string = obj.toString();
        // A start at or beyond the string length gives null, so "hello" from 5 is null.
        if (string.length() <= index) {
            return null;
        }
        // With no third value, the suffix is returned, so "hello" from 1 gives "ello".
        if (length == Integer.MAX_VALUE && index != -1) {
            return string.substring(index);
        }
        // The third value is clamped to the string length and then used as the end position. So
        // "hello" with 1 and 3 gives "el", and with 1 and 99 gives "ello".
        final int len = length <= string.length() ? length : string.length();
        // A value of -1 in either position yields null.
        if (index == -1 || len == -1) {
            return null;
        }
        return string.substring(index, len);
    }

}
