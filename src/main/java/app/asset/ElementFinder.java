/*
 * Visitor that stores a node with the given name into slot zero of a caller-supplied array.
 */
package app.asset;

class ElementFinder implements NodeVisitor {
    final String name;
    final XmlElement[] result;
    final FormBuilder2 builder;

    ElementFinder(FormBuilder2 builder, String name, XmlElement[] result) {
        this.builder = builder;
        this.name = name;
        this.result = result;
    }

    @Override
    public boolean visit(XNode node) {
        if (node.hasName(name)) {
            // A matching node must be an XmlElement, or the cast throws.
            result[0] = (XmlElement) node;
            return false;
        } else {
            return true;
        }
    }
}
