package arc.xml;

import app.asset.XAttribute;
import app.asset.XmlElement;
import app.asset.DefinitionNode;
import app.asset.DocConfig;

import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;

import lombok.SneakyThrows;

/**
 * This class is used to programatically build an {@link XmlElement} tree structure.
 *
 * This class maintains a push down stack of elements. The method {@code addElement()}
 * adds a new element to the current element, and then pushes that element in to the
 * current position. The method {@code pop()} pops the current element off the stack and
 * reinstates the previous current element.
 */
public class XmlDocMaker {

	/**
	 * The bottom of the stack is the root and the top is the current element; it holds only
	 * XmlElement.
	 */
	private Stack stack=new Stack();
    private XmlElement root;

    /**
     * Creates an empty instance of this class. Elements can be added with one or
     * more calls to addElement().
     */
    public XmlDocMaker() {
        // With no root, the first addElement call supplies one.
        root = null;
    }

    /**
     * Creates a new instance of this class. The given named node becomes the root
     * element of the XML document fragment.
     *
     * @param rootName the name to use for the root element of this document fragment.
     */
    public XmlDocMaker(String rootName) {
        this(new XmlElement(rootName));
    }
 
    /**
     * Creates a new instance of this class with the given element as the root.
     *
     * @param root the element to use as the root.
     */
    public XmlDocMaker(XmlElement root) {
        this.root = root;
        stack.push(this.root);
    }

    /**
     * Returns the bottom element of the stack, or the root node if the stack is empty.
     *
     * @return the single Element which is the root of the final XML tree.
     */
    public XmlElement getRoot() {
    	// After every element is popped, this falls back to the root field.
    	if (root==null && !stack.isEmpty()) return (XmlElement)stack.firstElement();
    	else return root;
    }

    /**
     * Attaches a new element to the end of the current element and then updates
     * the current element to be the newly created element.
     *
     * @param name the name of the element to add.
     * @param attributes alternating attribute names and values; attributes with a null
     * value are skipped.
     * @return the element added by this method.
     */
    public XmlElement addElement(String name, String[] attributes) {
        XmlElement element=new XmlElement(name);
        if (attributes != null) {
            // Entries pair a name with a value, e.g. {"id","7","x",null} adds only id. An odd
            // length throws at the last name.
            for (int i=0,inx=attributes.length;i<inx;i+=2 ) {
                String attrName=attributes[i];
                if (i+1>=attributes.length) throw new AssertionError("Missing attribute value for attribute name: " + attrName);
                String attrValue=attributes[i+1];
                if (attrValue!=null) element.addAttribute(new XAttribute(attrName, attrValue));
            }
        }
        XmlElement current=getCurrent();
        if (current!=null) current.addChild(element);
        // On an empty stack with no root, the new element becomes root and the stack bottom.
        if (stack.isEmpty() && root==null) root=element;
        stack.push(element);
    	return element;
    }

	/**
	 * Returns the current element otherwise known as the top of
	 * the stack. If the stack is empty then the root node is
	 * returned.
	 */
	public XmlElement getCurrent() {
        // An empty stack means either a fresh maker or that every element was popped.
        if (stack.isEmpty()) return root;
        else return (XmlElement)stack.peek();
	}

	/**
	 * Attaches a node, or its children, to the current element.
	 *
	 * @param node
	 * @param wholeNode
	 */
	public void appendNode(XmlElement node, boolean wholeNode) {
        appendNodeWith(node,null,wholeNode,null);
	}

	/**
	 * Attaches a node, or its children, to the current element. Read-only nodes are
	 * copied before they are attached.
	 *
	 * @param node
	 * @param definition
	 * @param wholeNode
	 * @param config
	 * @throws XmlDocMaker.ExNoRootNode
	 */
	@SneakyThrows
	public void appendNodeWith(XmlElement node, DefinitionNode definition, boolean wholeNode, DocConfig config) {
        // A null node is ignored.
        if (node==null) return;
        final XmlElement current=getCurrent();
        // ExNoRootNode is a checked exception, thrown here without a throws clause through
        // SneakyThrows.
        if (current==null) throw new XmlDocMaker.ExNoRootNode();
        if (wholeNode) {
            // Read-only nodes are attached as copies; writable ones are attached directly, without
            // copying.
            if (node.isReadOnly()) current.addChild(node.copy());
            else current.addChild(node);
        }
        else {
            // Only the children are attached, never the node itself; null children attach nothing.
            final Collection children=node.getChildren();
            if (children!=null) {
                for (Iterator itr=children.iterator(); itr.hasNext(); ) {
                    XmlElement child=(XmlElement)itr.next();
                    if (child.isReadOnly()) current.addChild(child.copy());
                    else current.addChild(child);
                }
            }
        }
    }

    /**
     * Sets the given value on the existing current element.
     */
    public void setText(String value) {
        // Replaces any existing value; a current element must exist.
        getCurrent().setValue(value);
    }
    
    /**
     * Appends the given string to the value of the existing current element.
     */
    public void appendText(String value) {
    	if (value!=null) {
	    	XmlElement current=getCurrent();
	        // E.g. an existing "ab" plus "c" gives "abc"; a null value changes nothing.
	        if (current.getText()==null) current.setValue(value);
	        else current.setValue(current.getText()+value);
    	}
    }

    /**
     * Pops the current element off the stack.
     */
    public XmlElement pop() {
        // Throws EmptyStackException when the stack is empty.
        return (XmlElement)stack.pop();
    }

    /**
     * Completes this instance by returning the root element of the result XML tree.
     *
     * @return the root Element of the xml document
     */
    public XmlElement finish() {
        // Read before reset, which clears both the stack and root.
        XmlElement root=getRoot();
        reset();
        return root;
    }

    /**
     * Resets this document so that it can be used again to add an alternative document.
     */
    public void reset() {
        // Afterwards the maker behaves like a new empty one.
        stack.clear();
        root = null;
    }

	/**
	 * Exception raised when trying to add an element to a document without a root node.
	 */
	@SuppressWarnings("serial")
	public static class ExNoRootNode extends Exception {
	    /**
	     * Thrown by appendNodeWith when getCurrent finds no element.
	     */
	    public ExNoRootNode() { super("Cannot add elements without an existing element already on the stack."); }
	}
}
