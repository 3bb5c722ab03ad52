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
 * Parses the first character of a string as a number.
 * <p>
 * If the argument is a non-empty string,
 * the first character is decoded as a number.
 * <p>
 * If the argument is a character, then that
 * character is decoded as a number.
 * <p>
 * If the argument is null, or another type, or an empty
 * string, then 0 is returned.
 */
public class CharacterToNumericValueFunction extends NamedFunction {

    public static final FunctionDefinition FACTORY = new CharacterToNumericValueFunctionFactory();

    public CharacterToNumericValueFunction(List argumentExpressions) throws InvalidNumberOfArguments {
        super(FACTORY, argumentExpressions);
        // Exactly one argument is required.
        checkArgumentCount(1, 1);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        Object result = evaluateArgument(0);
        if (result == null) {
            return 0;
        }
        if (result instanceof String) {
            String s = (String) result;
            // An empty string falls through and ends at the final return of 0.
            if (Strings.isNotEmpty(s)) {
                // getNumericValue returns -1 for characters with no numeric value, -2 for
                // non-integer ones, and letters map to 10 to 35.
                return Character.getNumericValue(s.charAt(0));
            }
        }
        if (result instanceof Character) {
            Character c = (Character) result;
            return Character.getNumericValue(c);
        }
        return 0;
    }

}
