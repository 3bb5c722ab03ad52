/*
 * Turns each extension element into its text value for MimeInfo's selectList call.
 */
package app.asset;

class ExtensionReader implements Transformer2 {
    final MimeInfo info;

    ExtensionReader(MimeInfo info) {
        this.info = info;
    }

    public String parseExtension(XmlElement elem) {
        return elem.getValue();
    }

    @Override
    public Object transform(Object obj) {
        // The input must be an XmlElement, or the cast throws ClassCastException.
        return parseExtension((XmlElement) obj);
    }
}
