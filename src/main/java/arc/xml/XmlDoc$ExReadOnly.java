package arc.xml;

import app.asset.XNode;

/**
 * Thrown when attempting to modify an XML document when the document is read-only.
 */
public class XmlDoc$ExReadOnly extends AssertionError {
    /**
     * Extends AssertionError, so catch Exception blocks do not catch it.
     */
    public XmlDoc$ExReadOnly(XNode node) {
        super("Attempt to modify read-only XML node: " + node.getName());
    }
}
