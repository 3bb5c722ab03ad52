/*
 * Truncates a number toward zero, either to a whole long or, given a places argument, to that many
 * decimal digits as a double; non-numbers give null.
 */
package app.asset;

import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;
import lombok.SneakyThrows;

import java.util.List;

/**
 * Rounds numbers down.
 * Can take an optional parameter with precision.
 */
public class RoundDownFunction extends NamedFunction {

    public static final FunctionDefinition FACTORY = new RoundDownFunctionFactory();

    public RoundDownFunction(List argumentExpressions) throws InvalidNumberOfArguments {
        super(FACTORY, argumentExpressions);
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
                // The cast truncates toward zero, so 2.7 gives 2 and -2.7 gives -2.
                long lval = (long)d;
                return lval;
            }
            try {
                int placesValue = IntegerType2.parseInteger(places.toString());
                if (placesValue == 0) {
                    long lval = (long)d;
                    return lval;
                }
                else {
                    // With 2 places, 3.14159 is scaled to about 314.159, truncated to 314, then
                    // divided back to about 3.14; a negative places value skips both loops,
                    // truncating like 0 but returning a double.
                    for (int i = 0; i < placesValue; i++) {
                        d *= 10.0d;
                    }
                    long lval = (long)d;
                    d = lval;
                    for (int i = 0; i < placesValue; i++) {
                        d /= 10.0d;
                    }
                    return d;
                }
            }
            catch (Throwable ignore) {
                // Any failure in the try, such as a non-integer places value, becomes a checked
                // Exception naming the places text, which SneakyThrows lets evaluate throw
                // undeclared.
                throw new Exception("Invalid 'places' argument (expected integer): " + places.toString());
            }
        }
        else {
            return null;
        }

    }

}
