/*
 * A single-precision numeric data type. coerce turns numbers and numeric strings, and collections
 * through parseAll, into Float values, and validate checks the coerced number against an inclusive
 * minimum and maximum, reporting to a ValidationSink. Bounds come from the constructors or from
 * XML attributes and default to the float infinities.
 */
package app.asset;

import java.util.Collection;

public class FloatType extends NumericType {

    public static final FloatType INSTANCE = new FloatType();

    private float minimum;
    private float maximum;

    public FloatType() {
        this(Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY);
    }

    public FloatType(float minimum, float maximum) {
        super("float");
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public FloatType(XmlElement element) {
        super("float");
        this.minimum = element.floatValue(attributeName(getName(), "minimum"), Float.NEGATIVE_INFINITY);
        this.maximum = element.floatValue(attributeName(getName(), "maximum"), Float.POSITIVE_INFINITY);
    }

    private static String rangeText(float minimum, float maximum) {
        // Returns null only when the bounds are exactly Float.MIN_VALUE and Float.MAX_VALUE; for
        // example, 0 and 1 give "[0.0..1.0]".
        if (minimum == Float.MIN_VALUE && maximum == Float.MAX_VALUE) {
            return null;
        }
        String text = "[";
        if (minimum == Float.MIN_VALUE) text += "-&#8734;";
        else
            text += minimum;
        text += "..";
        if (maximum == Float.MAX_VALUE) text += "&#8734;";
        else
            text += maximum;
        text += "]";
        return text;
    }

    @Override
    public String getDescription() {
        String range = rangeText(this.minimum, this.maximum);
        if (range == null) return null;
        else
            return "Range " + range;
    }

    @Override
    public void validate(Object value, ValidationSink sink) {
        try {
            // A result that is not a Number makes this cast throw, and the catch below turns that
            // into a rejection.
            Number number = (Number) coerce(value);
            if (number != null) {
                float floatValue = number.floatValue();
                // Both bounds are always compared. NaN fails both comparisons, so "NaN" parses and
                // is accepted.
                if (floatValue < minimum || floatValue > maximum) {
                    sink.reject(value, "Number out of range. Expected " + rangeText(this.minimum, this.maximum) + ". Found: " + floatValue);
                    return;
                }
            }
            sink.accept(value);
        } catch (Throwable e) {
            // Parse failures from coerce end here as rejections.
            sink.reject(value, "Expected single precision floating point number. Found: " + value.toString());
        }
    }

    @Override
    public Object coerce(Object value) {
        if (value == null) return null;
        if (value instanceof Float) return value;
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof Collection) {
            return super.parseAll((Collection) value);
        }

        String text = value.toString();
        // infinities are represented by the extreme float values
        if (text.equalsIgnoreCase("infinity")) {
            return Float.MAX_VALUE;
        }
        if (text.equalsIgnoreCase("-infinity")) {
            return -Float.MAX_VALUE;
        }

        // Unparsable text throws NumberFormatException rather than returning a marker; validate
        // catches it.
        return Float.parseFloat(text);
    }

}
