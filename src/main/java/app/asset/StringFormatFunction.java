/*
 * Formats text with java.util.Formatter, using the first argument as the pattern and the remaining
 * arguments as its values. Any error, checked or not, leaves evaluate through sneakyThrow, even
 * though the method declares no exceptions.
 */
package app.asset;

import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.Formatter;
import java.util.List;

public class StringFormatFunction extends NamedFunction {
    public static final FunctionDefinition FACTORY = new StringFormatFactory();

    public StringFormatFunction(final List<Evaluable> arguments) throws InvalidNumberOfArguments {
        super(FACTORY, arguments);
        checkArgumentCount(1, Integer.MAX_VALUE);
    }

    @Override
    public Object evaluate() {
        try {
            final Object arg0 = evaluateArgument(0);
            if (arg0 == null) return null;
            // Arguments after the pattern are evaluated in order into an array one shorter than
            // the argument count. So the pattern "%s-%s" with 1 and 2 gives "1-2"; null values are
            // passed as they are.
            final Object[] args = new Object[getArgumentCount() - 1];
            int ind = 0;
            for (int a = 1; a < getArgumentCount(); a++) {
                args[ind++] = evaluateArgument(a);
            }
            final Formatter formatter = new Formatter();
            try {
                try {
                    formatter.format(arg0.toString(), args);
                } catch (final Throwable t) {
                    // Formatting failures, such as a conversion with no matching value, are
                    // rewrapped with "string.format" prefixed to the message.
                    throw new Exception("string.format: failed to format: " + t.getMessage());
                }
                // The result string is read before the finally block closes the formatter.
                return formatter.toString();
            } finally {
                formatter.close();
            }
        } catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the given throwable unchanged, without declaring checked exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
