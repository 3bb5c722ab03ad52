/*
 * Describes the "citeable-id" data type, with three operators: an exact match, any descendant, and
 * an immediate descendant.
 */
package app.asset;

import java.util.List;

public class CiteableIdType extends DataType {
	
    public static final CiteableIdType INSTANCE = new CiteableIdType();

    public static final List operators = CollectionUtils.asList(new Operator[]{
            new Operator("=", "Is precisely this identifier"),
            new StartsWithRestriction("starts with", "Has this identifier as a parent - that is, any descendant"),
            new InRestriction("in", "Is an immediate descendant of")});
    
    public CiteableIdType() {
        super("citeable-id");
    }

    public CiteableIdType(XmlElement xe) {
        super("citeable-id");
        // no attributes apply
    }

    @Override
    public String describe() {
        // Returns null, as the base describe does, so no description text is offered.
        return null;
    }

    @Override
    public void validate(Object object, ValidationSink sink) {
        // parse goes through the inherited coerce, which returns the value unchanged, so
        // acceptance depends on that call not throwing.
        try {
           parse(object);
           sink.accept(object);
        } catch (Throwable tmp) {
            // The message names the expected dotted form and the value's text.
            sink.reject(object, "Expected citeable ID of the form N.N.N.N. Found: " + object.toString());
        }
    }

}
