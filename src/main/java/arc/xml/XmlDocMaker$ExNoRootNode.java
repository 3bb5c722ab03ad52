package arc.xml;

/**
 * Exception raised when trying to add an element to a document without a root node.
 */
@SuppressWarnings("serial")
public class XmlDocMaker$ExNoRootNode extends Exception {
    /**
     * Thrown by appendNodeWith when getCurrent finds no element.
     */
    public XmlDocMaker$ExNoRootNode() { super("Cannot add elements without an existing element already on the stack."); }
}
