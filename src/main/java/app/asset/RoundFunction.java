package app.asset;

import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;
import lombok.SneakyThrows;

import java.util.List;

/**
 * Rounds numbers.
 * Can take an optional parameter with precision.
 */
public class RoundFunction extends NamedFunction {

    public static final FunctionDefinition FACTORY = new RoundFunctionFactory();

    public RoundFunction(List argumentExpressions) throws InvalidNumberOfArguments {
        super(FACTORY, argumentExpressions);
        // The value is required; the number of decimal places is optional.
        checkArgumentCount(1, 2);
    }

    @Override
    @SneakyThrows
    public Object evaluate() {
        Object value = evaluateArgument(0);
        Object places = null;
        if (getArgumentCount() > 1) {
            places = evaluateArgument(1);
        }
        if (value instanceof Number) {
            double d = ((Number)value).doubleValue();
            if (places == null) { // no digits after decimal point
                // Without places the value is rounded half up like the precision path, e.g. 2.7 gives 3.
                long lval = (long) Digits.round(d, 0);
                return lval;
            }
            try {
                // Any failure in parsing or rounding is reported as an invalid places argument.
                return Digits.round(d, IntegerType2.parseInteger(places.toString()));
            }
            catch (Throwable ignore) {
                throw new Exception("Invalid 'places' argument (expected integer): " + places.toString());
            }
        }
        else {
            // Non-numeric values, including null, yield null.
            return null;
        }

    }

}
