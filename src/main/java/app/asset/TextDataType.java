/*
 * Data type for free text, with fixed limits of 0 and Integer.MAX_VALUE characters; validation
 * accepts every value without a length check.
 */
package app.asset;

public class TextDataType extends DataType {
    public static final TextDataType INSTANCE = new TextDataType();
    private int minLength = 0;
    private int maxLength = Integer.MAX_VALUE;

    public TextDataType() {
        super("text");
    }

    public int getMinLength() {
        return this.minLength;
    }

    public int getMaxLength() {
        return this.maxLength;
    }

    @Override
    public void validate(Object o, ValidationSink sink) {
        sink.accept(o);
    }
}
