package app.asset;

/**
 * Holds the element and the path a selection should be run on.
 */
public class ElementPath {
    private DataNode element;
    private String path;

    public ElementPath(DataNode element, String path) {
        this.element = element;
        this.path = path;
    }

    public DataNode getElement() {
        return element;
    }

    public String getPath() {
        return path;
    }
}
