/*
 * Finds the first match of a regular expression and returns the text of one numbered capture
 * group, or null. The arguments are the input, the pattern and the group number. A Collection
 * input has each element matched through toString, giving a list in iteration order; any other
 * input is matched once as text.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Matches a regular expression and returns the content of a group.
 */
public class RegexGroupFunction extends NamedFunction {

    public static final FunctionDefinition FACTORY = new RegexGroupFunctionFactory();

    public RegexGroupFunction(List argumentExpressions) throws InvalidNumberOfArguments {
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
        Object argGroup = evaluateArgument(2);
        if (argGroup == null || !(argGroup instanceof Number)) {
            return null;
        }
        // Fractional group numbers are truncated by intValue, so 1.9 selects group 1, and a
        // negative number returns null before the pattern is compiled.
        int group = -1;
        Number nGroup = (Number)argGroup;
        if (nGroup != null) {
            group = nGroup.intValue();
        }
        if (group < 0) {
            return null;
        }
        // The pattern is compiled on every evaluation, and invalid syntax makes Pattern.compile
        // throw PatternSyntaxException.
        Pattern pattern = Pattern.compile(reg.toString());
        if (s instanceof Collection) {
            Collection collection = (Collection)s;
            List<String> matches = new ArrayList<String>(collection.size());
            for (Object obj : collection) {
                String st = obj.toString();
                String matching = null;
                Matcher matcher = pattern.matcher(st);
                if (matcher.find()) {
                    // Group 0 is the whole match; a group number above the pattern's group count
                    // leaves matching null instead of letting group throw.
                    if (matcher.groupCount() >= group) {
                        matching = matcher.group(group);
                    }
                }
                // A null is added for each element without a usable match, so the list stays as
                // long as the collection.
                matches.add(matching);
            }
            return matches;
        }
        else {
            String st = s.toString();
            String matching = null;
            Matcher matcher = pattern.matcher(st);
            if (matcher.find()) {
                if (matcher.groupCount() >= group) {
                    matching = matcher.group(group);
                }
            }
            return matching;
        }
    }

}
