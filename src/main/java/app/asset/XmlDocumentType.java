/*
 * An XML document data type: validate accepts a value when coerce succeeds and rejects it, quoting
 * the value, when coerce throws.
 */
package app.asset;

public class XmlDocumentType extends DataType {

    public static final XmlDocumentType INSTANCE = new XmlDocumentType();

    public XmlDocumentType() {
        super("document");
    }

    public XmlDocumentType(XmlElement element) {
        super("document");
    }

    @Override
    public void validate(Object value, ValidationSink sink) {
        try {
            coerce(value);
            sink.accept(value);
        } catch (Throwable e) {
            sink.reject(value, "Expected XML document. Found: " + value.toString());
        }
    }

}
