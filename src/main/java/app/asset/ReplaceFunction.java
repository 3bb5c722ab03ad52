/*
 * Replaces every match of a regular expression with a replacement string via String.replaceAll,
 * applied to the toString text of one value or of each element of a Collection. A null in any of
 * the three arguments gives null.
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

/**
 * Replaces occurrences of a string with a different string.
 */
public class ReplaceFunction extends NamedFunction {

    public static final FunctionDefinition FACTORY = new ReplaceFunctionFactory();

    public ReplaceFunction(List argumentExpressions) throws InvalidNumberOfArguments {
        super(FACTORY, argumentExpressions);
        checkArgumentCount(3, 3);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        Object s = evaluateArgument(0);
        if (s == null) {
            return null;
        }
        Object reg = evaluateArgument(1);
        if (reg == null) {
            return null;
        }
        Object repl = evaluateArgument(2);
        if (repl == null) {
            return null;
        }
        if (s instanceof Collection) {
            Collection collection = (Collection)s;
            // The result is a new list of strings in the collection's iteration order, one for
            // each element.
            List<String> replaced = new ArrayList<String>(collection.size());
            for (Object obj : collection) {
                String st = obj.toString();
                // The second argument is a regex and the third a replacement in which $ and
                // backslash are special, e.g. replacing "a+" with "-" turns "caab" into "c-b".
                replaced.add(st.replaceAll(reg.toString(), repl.toString()));
            }
            return replaced;
        }
        else {
            return s.toString().replaceAll(reg.toString(), repl.toString());
        }
    }

}
