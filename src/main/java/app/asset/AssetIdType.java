/*
 * Describes the "asset-id" data type, whose values coerce to AssetId and which offers equals and
 * not-equals operators.
 */
package app.asset;

import java.util.List;

public class AssetIdType extends DataType {

    public static final AssetIdType INSTANCE = new AssetIdType();

    public static final List operators = CollectionUtils.asList(
	    new Operator[]{Operators.EQUALS, Operators.NOT_EQUALS});

    public AssetIdType() {
	super("asset-id");
    }

    public AssetIdType(XmlElement xe) {
	super("asset-id");
	// no attributes apply
    }

    @Override
    public String describe() {
	return "Long integer in the range [1 ... &#8734;]";
    }

    @Override
    public void validate(Object object, ValidationSink sink) {
	try {
	    // Throwable is caught, so the AssertionError that AssetId throws for values below 1 also
	    // becomes a rejection; "0" is rejected and "42" accepted.
	    parse(object);
	    sink.accept(object);
	} catch (Throwable tmp) {
	    sink.reject(object, "Expected long integer in the range [1 ... &#8734;], found: " + object.toString());
	}

    }

    @Override
    public Object coerce(Object oo) {
	if (oo == null) {
	    return null;
	}
	if (oo instanceof AssetId) {
	    return oo;
	}
	// Numbers are truncated by longValue, so 3.9 becomes AssetId 3.
	if (oo instanceof Number) {
	    return new AssetId(((Number)oo).longValue());
	}
	// Any other object is parsed from its text, so "abc" throws NumberFormatException.
	return new AssetId(Long.parseLong(oo.toString()));
    }

}
