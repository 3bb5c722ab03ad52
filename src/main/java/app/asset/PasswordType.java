/*
 * String data type for passwords, with minimum and maximum lengths, a description of the limits
 * and length-based validation. The limits can come from the constructor or from XML attributes;
 * the display width is always 20 when built from XML.
 */
package app.asset;

import arc.mf.dtype.StringType;

/**
 * Handles passwords. Currently this is stored as a 'string' datatype.
 */
public class PasswordType extends StringType {
    
    public static final PasswordType INSTANCE = new PasswordType();

    /**
     * The same object as INSTANCE, not a second instance.
     */
    public static final PasswordType DEFAULT = INSTANCE;

    private int minLength;

    private int maxLength;

    private int displayLength;

    public PasswordType() {
        // By default at least 1 character, no upper limit and a display width of 20.
        this(1,Integer.MAX_VALUE,20);
    }

    public PasswordType(int minLength, int maxLength, int displayLength) {
        super(minLength, maxLength, displayLength);
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.displayLength = displayLength;
    }

    public PasswordType(XmlElement ye) {
        super(ye);

        // The limits come from attributes whose names are built from the type name, with defaults
        // of 1 and Integer.MAX_VALUE.
        this.minLength = ye.selectInt(attributeName(getTypeName(), "min-length"), 1);
        this.maxLength = ye.selectInt(attributeName(getTypeName(), "max-length"),
                Integer.MAX_VALUE);

        // Cannot be overriden:
        this.displayLength = 20;
    }

    @Override
    public int getMinLength() {
        return minLength;
    }

    @Override
    public int getMaxLength() {
        return maxLength;
    }

    @Override
    public int getDisplayLength() {
        return this.displayLength;
    }

    @Override
    public String getDescription() {
        // Only a non-zero minimum produces text, so a minimum of 0 gives null even when a maximum
        // is set. For example, 1 with no limit gives "[1..] characters", and 4 and 16 give
        // "[4..16] characters".
        if ((this.minLength == 0) && (this.maxLength == Integer.MAX_VALUE)) {
            return null;
        }
        String d = null;
        if (this.minLength != 0) {
            if (this.maxLength == Integer.MAX_VALUE) {
                d = "[" + this.minLength + "..] characters";
            } else {
                d = "[" + this.minLength + ".." + this.maxLength
                        + "] characters";
            }
        }
        return d;
    }

    @Override
    public void validate(Object v, ValidationSink br) {
        // Null is accepted. Length is measured on the value's text, so a 3-character value with a
        // minimum of 4 is rejected as too short.
        if (v == null) {
            br.accept(v);
            return;
        }
        int len = v.toString().length();
        if (this.minLength > len) {
            br.reject(v, "Password is too short");
            return;
        } else if (this.maxLength < len) {
            br.reject(v, "Password is too long");
            return;
        }

        br.accept(v);
    }

    @Override
    public String getTypeName() {
        return "password";
    }
}
