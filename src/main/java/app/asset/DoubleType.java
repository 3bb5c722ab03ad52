/*
 * A double-precision numeric data type. coerce turns numbers, strings, symbols, expressions and
 * collections into doubles, or into InvalidValue markers, and validate coerces first and then
 * checks the optional minimum and maximum, reporting to a ValidationSink. Bounds and an optional
 * symbol set come from the constructors or from XML attributes. parseDouble is the shared string
 * parser, also used through DoubleParser when evaluating expressions.
 */
package app.asset;

import java.util.Collection;

public class DoubleType extends NumericType {

    /**
     * A shared unbounded instance, also used when parsing symbol values from XML.
     */
    public static final DoubleType INSTANCE = new DoubleType();

    private double minimum;
    private double maximum;
    private int maxCount;
    /**
     * When null, symbolic values are rejected by coerce.
     */
    private SymbolSet symbols = null;

    public DoubleType() {
        this(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY);
    }

    public DoubleType(double minimum, double maximum) {
        super("double");
        this.minimum = minimum;
        this.maximum = maximum;
        this.maxCount = Integer.MAX_VALUE;
    }

    public DoubleType(XmlElement element) {
        super("double");
        // Attribute names are qualified by the type name; a missing bound defaults to the matching
        // infinity.
        this.minimum = element.doubleValue(attributeName(getName(), "minimum"), Double.NEGATIVE_INFINITY);
        this.maximum = element.doubleValue(attributeName(getName(), "maximum"), Double.POSITIVE_INFINITY);
        XmlElement symbolsElement = element.element(restriction(getName()));
        if (symbolsElement != null) {
            // Symbol values are parsed with the shared INSTANCE, so they are read without this
            // type's bounds.
            symbols = SymbolSet.parse(symbolsElement, INSTANCE);
        }
        this.maxCount = Integer.MAX_VALUE;
    }

    /**
     * A bound equal to Double.MIN_VALUE or Double.MAX_VALUE is shown as an infinity entity; other
     * bounds are printed as numbers. For example, 0 and 10 give "[0.0..10.0]", and the default
     * infinite bounds give "[-Infinity..Infinity]". SymbolSet then appends the symbol names.
     */
    private static String rangeText(double minimum, double maximum, SymbolSet symbols) {
        String text = null;
        if (minimum != Double.MIN_VALUE || maximum != Double.MAX_VALUE) {
            text = "[";
            if (minimum == Double.MIN_VALUE) text += "-&#8734;";
            else
                text += minimum;
            text += "..";
            if (maximum == Double.MAX_VALUE) text += "&#8734;";
            else
                text += maximum;
            text += "]";
        }

        return SymbolSet.appendSymbols(text, symbols);
    }

    @Override
    public String getDescription() {
        String range = rangeText(this.minimum, this.maximum, symbols);
        if (range == null) return null;
        else
            return "Range " + range;
    }

    @Override
    public void validate(Object value, ValidationSink sink) {
        try {
            Object coerced = coerce(value);
            if (coerced != null) {
                // An InvalidValue carries the reason coerce failed, and that reason becomes part
                // of the rejection message.
                if (coerced instanceof InvalidValue) {
                    sink.reject(value, errorMessage(value, ((InvalidValue) coerced).getLabel()));
                    return;
                }

                // Results that are not numbers, such as those produced by parseAll for
                // collections, are accepted without a range check.
                if (coerced instanceof Number) {
                    double number = ((Number) coerce(value)).doubleValue();
                    // Each bound is checked only when it is not the matching extreme double. For
                    // example, with range 0..10 the value 12 is rejected with "Expected
                    // [0.0..10.0]. Found: 12.0".
                    if (minimum != Double.MIN_VALUE && number < minimum || maximum != Double.MAX_VALUE && number > maximum) {
                        sink.reject(value, "Number out of range. Expected " + rangeText(this.minimum, this.maximum, null) + ". Found: " + number);
                        return;
                    }
                }

            }
            sink.accept(value);
        } catch (Throwable e) {
            // Any exception thrown during coercion or checking becomes a rejection that includes
            // the exception message.
            sink.reject(value, errorMessage(value, "Expected double precision floating point number") + ": " + e.getMessage());
        }
    }

    /**
     * Example: with no symbols, detail "x" and value "abc" give "Expected double precision
     * floating point number: x: found: abc".
     */
    private String errorMessage(Object value, String detail) {
        String message = "Expected double precision floating point number";
        if (symbols != null) message = message + " or a symbolic value: " + symbols.names() + ".";
        if (detail != null) message = message + ": " + detail;
        message = message + ": found: " + value.toString();
        return message;
    }

    @Override
    public Object coerce(Object value) {
        if (value == null) return null;
        // The order matters: Double is returned as is, other Number types are widened, and
        // collections are parsed element by element before any text handling.
        if (value instanceof Double) return value;
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Collection) {
            return super.parseAll((Collection) value);
        }

        String text = value.toString();
        if (text == null) {
            return null;
        }
        // infinities are represented by the extreme double values
        if (text.equalsIgnoreCase("infinity")) {
            return Double.MAX_VALUE;
        }
        if (text.equalsIgnoreCase("-infinity")) {
            return -Double.MAX_VALUE;
        }
        // The infinity words are tested before this branch, so a symbol whose text is "infinity"
        // becomes Double.MAX_VALUE rather than being resolved.
        if (value instanceof Symbol) {
            if (symbols != null) {
                Object resolved = symbols.resolveSymbol((Symbol) value);
                if (resolved != null) return resolved;
                else
                    return new InvalidValue(this, value, "not one of the allowable symbols");
            } else
                return new InvalidValue(this, value, "data type does not support symbolic values");
        } else {
            String valueText = value.toString();
            Object result;
            if (symbols != null) {
                // Plain text that matches a symbol name takes precedence over numeric parsing.
                result = symbols.lookup(valueText);
                if (result != null) return result;
            }

            result = null;
            try {
                // Expressions are evaluated with DoubleParser for their operands. Any parse or
                // evaluation failure returns an InvalidValue instead of throwing. Padded text such
                // as " infinity " reaches parseDouble, which trims it and returns true positive
                // infinity.
                if (ValueExpression.isExpression(valueText)) {
                    result = ValueExpression.evaluate(valueText, new DoubleParser(this));
                } else {
                    result = new Double(parseDouble(valueText));
                }
                return result;
            } catch (Throwable e) {
                result = new InvalidValue(this, value, "Not a double precision floating point number");
                return result;
            }
        }
    }

    /**
     * Trims the text, maps the infinity words case-insensitively to real infinities and otherwise
     * uses Double.parseDouble. Null input and unparsable text both raise an Exception, which is
     * thrown unchecked through rethrow.
     */
    public static double parseDouble(String value) {
        try {
            if (value == null) throw new Exception("Null value cannot be converted to a floating point number.");

            value = value.trim();
            if (value.equalsIgnoreCase("-infinity")) {
                return Double.NEGATIVE_INFINITY;
            }
            if (value.equalsIgnoreCase("infinity")) {
                return Double.POSITIVE_INFINITY;
            }

            try {
                return Double.parseDouble(value);
            } catch (Throwable cause) {
                throw new Exception("Cannot convert \"" + value + "\" to double precision floating point number");
            }
        } catch (Throwable e) {
            // Written as "throw rethrow(e)" so the compiler sees that control cannot continue;
            // rethrow itself throws the original throwable.
            throw rethrow(e);
        }
    }

    @Override
    public String toDisplayString(Object value) {
        // A null value stays null, so no text is produced for it.
        if (value == null) return null;

        return value.toString();
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable escape as T; the method never returns
        // normally.
        throw (T) thrown;
    }
}
