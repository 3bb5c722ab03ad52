/*
 * Describes the "constant" data type, which holds one fixed string and accepts every value on
 * validation.
 */
package app.asset;

import java.util.List;

public class ConstantType2 extends DataType {

    public static final ConstantType2 INSTANCE = new ConstantType2();

    public static final List operators = CollectionUtils.asList(
	    new Operator[]{Operators.EQUALS, Operators.NOT_EQUALS});

    public ConstantType2() {
	this((String) null);
    }

    public ConstantType2(String value) {
	super("constant");
	this.value = value;
    }

    public ConstantType2(XmlElement xe) {
	super("constant");

	// Reads the string from restriction[@base='constant']/value in the definition, since getName
	// returns the "constant" set by super.
	value = xe.value(DataType.restrictionPath(this.getName(), "value"));

    }

    /**
     * The initializer runs after super and before each constructor body, so it never overwrites a
     * value assigned there.
     */
    private String value = null;

    public String getValue() {
	return value;
    }

    @Override
    public String describe() {
        return null;
    }

    @Override
    public void validate(Object object, ValidationSink sink) {
        sink.accept(object);
    }

}
