/*
 * Converts its one argument to a number: Number values pass through unchanged, null becomes the
 * Integer 0, and anything else is parsed from its toString text as a double.
 */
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
 * Converts a value to a number.
 */
public class NumberFunction extends NamedFunction {

    public static final FunctionDefinition FACTORY = new NumberFunctionFactory();

    public NumberFunction(List argumentExpressions) throws InvalidNumberOfArguments {
        super(FACTORY, argumentExpressions);
        checkArgumentCount(1, 1);
    }

    @Override
    public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        Object value = evaluateArgument(0);
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return value;
        }
        // Text such as "2.5" gives 2.5, while non-numeric text makes Double.parseDouble throw
        // NumberFormatException out of evaluate.
        return Double.parseDouble(value.toString());
    }

}
