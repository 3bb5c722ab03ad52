package arc.xml;

import app.asset.XmlElement;
import app.asset.DefinitionNode;
import app.asset.ValueConstraint;
import app.asset.Marker2;
import arc.dtype.XmlDocType;

import java.text.ParseException;
import java.util.Collection;
import java.util.List;

/**
 * This class represents a definition describing the structure of an xml document.
 */
public class XmlDocDefinition  {

    //----------------------------------------------------------------------------------------------
    //-- Constants
    //----------------------------------------------------------------------------------------------
     
    /**
     * The default value constraint.
     */
    public static final ValueConstraint DEFAULT_NODE = new ValueConstraint(null, -1);
     
    //----------------------------------------------------------------------------------------------
    //-- Attributes
    //----------------------------------------------------------------------------------------------
    private List children=null;
    private DefinitionNode root=null;
    private Collection entries=null;
    private Collection references=null;
    private int depth=1;
    
    /**
     * Static, so one value is shared by every definition.
     */
    private static Marker2 library=null;

    /**
     * Constructs an empty XML definition with the given root element name.
     */
    public XmlDocDefinition(String rootName) {
        // Every definition added later hangs under this single root node.
        root = new DefinitionNode(rootName, XmlDocType.INSTANCE, "root node", 1, 1);
    }

    /**
     * The root element name defaults to "root".
     */
    public XmlDocDefinition() { this("root"); }

    /**
     * Adds a child definition to the tree.
     *
     * @param child the child node to add
     * @return the child node added (helpful for recursive building)
     */
    public DefinitionNode addChild(DefinitionNode child) {
        // The child is returned so callers can keep building beneath it.
        root.addChild(child);
        return child;
    }

    /**
     * Scans the given element to see if it matches the structure and constraints
     * specified.
     * @param element the element to parse.
     * @throws XmlDocDefinition.ExInvalidXpath if the element did not match the rules.
     */
    public void validate(XmlElement element) throws XmlDocDefinition.ExInvalidXpath, ParseException {
        // element must be non-null. Checking starts at the definition root and is given the
        // element's describe() result.
        root.validate(element.describe(), element, false, true);
    }

	/**
	 * Thrown when an XPath is invalid.
	 */
	@SuppressWarnings("serial")
	public static class ExInvalidXpath extends Exception {
	    /**
	     * Example: expr /a with explain bad gives "XPath /a is invalid: bad".
	     */
	    public ExInvalidXpath(String expr, String explain)  { super(buildMessage(expr, explain));  }
	    public static String buildMessage(String expr, String explain) {
	        return "XPath "+expr+" is invalid: "+explain;
	    }
	}

	/**
	 * Thrown when no XML library has been configured to lookup definitions.
	 */
	@SuppressWarnings("serial")
	public static class ExNoLibrary extends Throwable {
	    /**
	     * Extends Throwable, so catch Exception blocks will not catch it.
	     */
	    public ExNoLibrary() { super("No XML library has been configured, so cannot lookup definitions."); }
	}

	/**
	 * Thrown when a referenced document cannot be found.
	 */
	@SuppressWarnings("serial")
	public static class ExReferencedDocumentNotFound extends Throwable {
	}

	/**
	 * Thrown when a definition cannot be found.
	 */
	@SuppressWarnings("serial")
	public static class ExNotFound extends Throwable {
	}

	/**
	 * Thrown when a node in the definition has a null type where that is not allowed.
	 */
	@SuppressWarnings("serial")
	public static class ExNullTypeNotAllowed extends Exception {
	}

	/**
	 * Thrown when a referenced element cannot be found.
	 */
	@SuppressWarnings("serial")
	public static class ExReferencedElementNotFound extends Throwable {
	}
}
