/*
 * Holds an XML element and a path string together, so the resolver can hand both to the query
 * functions.
 */
package app.asset;

public class ElementPath {
    private XmlElement element;
    private String path;

    public ElementPath(XmlElement element, String path) {
        this.element = element;
        this.path = path;
    }

    public XmlElement getElement() {
        return element;
    }

    public String getPath() {
        return path;
    }
}
