/*
 * Tree of element definitions, each holding optional lists of child elements, attributes and
 * references, plus occurrence bounds and a parent link. The XML constructor builds the whole
 * subtree recursively from the configuration, and the copy constructor deep-copies it, so each
 * child's parent points to its new owner. getPath walks up the parent links to build a
 * slash-joined path. findDefinition walks down by matching the entries of an ObjectStack, and
 * findByPath walks down along a slash-separated name string. Listeners are held in a list that is
 * created lazily and are called from notifyChanged, which the base class triggers on name, type
 * and default edits.
 */
package app.asset;

import arc.mf.xml.defn.Reference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XPathDefinition extends ElementDefinition {

    private XPathDefinition parent;
    private int minOccurs;
    private int maxOccurs;
    private boolean ignoreDescendants;
    private boolean recurse;
    /**
     * These three lists stay null when nothing was configured; the count methods treat null as
     * zero.
     */
    private List elements;
    private List attributes;
    private List references;



    public XPathDefinition(String name) {
        super(name);
        // A definition built from a name alone occurs exactly once (min 1, max 1). The XML
        // constructor instead defaults max to Integer.MAX_VALUE.
        minOccurs = 1;
        maxOccurs = 1;
        ignoreDescendants = false;
        recurse = false;
        this.elements = null;
        this.attributes = null;
        this.references = null;
        this.listeners = null;
    }

    /**
     * Copies the occurrence bounds and flags, then rebuilds every child list. The copy's own
     * parent is not set here, so it stays null unless the two-argument constructor below assigns
     * it.
     */
    protected XPathDefinition(XPathDefinition that) {
        super(that);
        minOccurs = that.getMinOccurs();
        maxOccurs = that.getMaxOccurs();
        ignoreDescendants = that.isIgnoreDescendants();
        recurse = that.isRecurse();
        List elements = that.getElements();
        if (elements != null) {
            this.elements = new ArrayList(elements.size());
            Iterator iter = elements.iterator();
            XPathDefinition def = null;
            while (iter.hasNext()) {
                def = (XPathDefinition) iter.next();
                // The nested copy gets this copy as its parent and recurses through the same
                // constructor, so the whole element subtree is duplicated.
                this.elements.add(new XPathDefinition(this, def));
            }
        }
        List attributes = that.getAttributes();
        if (attributes != null) {
            this.attributes = new ArrayList(attributes.size());
            Iterator iter = attributes.iterator();
            AttributeDefinition def = null;
            while (iter.hasNext()) {
                def = (AttributeDefinition) iter.next();
                // Each attribute and reference is rebuilt with this copy as its owner, rather than
                // the source definition.
                this.attributes.add(new AttributeDefinition(this, def));
            }
        }
        List references = that.getReferences();
        if (references != null) {
            this.references = new ArrayList(references.size());
            Iterator iter = references.iterator();
            Reference ref = null;
            while (iter.hasNext()) {
                ref = (Reference) iter.next();
                this.references.add(new Reference(this, ref));
            }
        }
    }

    public XPathDefinition(XmlElement config) {
        this(null, config);
    }

    public XPathDefinition(XmlElement config, String subElementName) {
        this(null, config, subElementName);
    }

    public XPathDefinition(XPathDefinition parent, XmlElement config) {
        this(parent, config, "element");
    }

    public XPathDefinition(XPathDefinition parent, XmlElement config, String subElementName) {
        super(config, true);
        this.parent = parent;

        // Absent occurrence attributes give min 1 and an unbounded max (Integer.MAX_VALUE).
        minOccurs = config.selectInt("@min-occurs", 1);
        maxOccurs = config.selectInt("@max-occurs", Integer.MAX_VALUE);
        // These two flags are selected as child names, without the '@' used for the occurrence
        // attributes above.
        ignoreDescendants = config.selectBoolean("ignore-descendants", false);
        recurse = config.selectBoolean("recurse", false);

        elements = null;
        // subElementName only selects this level's children. Each child is built with the parent
        // constructor, which always passes "element", so grandchildren are selected by that name.
        List temp = config.selectList(subElementName);
        if (temp != null) {
            elements = new ArrayList(temp.size());
            for (int i = 0; i < temp.size(); i++) {
                elements.add(new XPathDefinition(this, (XmlElement) temp.get(i)));
            }
        }
        attributes = null;
        temp = config.selectList("attribute");
        if (temp != null) {
            attributes = new ArrayList(temp.size());
            for (int i = 0; i < temp.size(); i++) {
                attributes.add(new AttributeDefinition(this, (XmlElement) temp.get(i)));
            }
        }
        references = null;
        temp = config.selectList("reference");
        if (temp != null) {
            references = new ArrayList(temp.size());
            for (int i = 0; i < temp.size(); i++) {
                references.add(new Reference(this, (XmlElement) temp.get(i)));
            }
        }
        this.listeners = null;
    }

    /**
     * The copy must run first, since Java requires the delegating call to come before anything
     * else. The copy constructor leaves the parent null, and this line then reparents it.
     */
    public XPathDefinition(XPathDefinition parent, XPathDefinition def) {
        this(def);
        this.parent = parent;
    }

    public XPathDefinition getParent() {
        return parent;
    }

    @Override
    public String getPath() {
        // Example: a root named "doc" with a child "title" gives "doc/title" for the child. A
        // parent whose path is null makes the child's path its bare name.
        if (parent == null)
            return getName();

        String ppath = parent.getPath();
        if (ppath == null)
            return getName();

        return ppath + "/" + getName();
    }

    public int getMinOccurs() {
        return minOccurs;
    }

    public int getMaxOccurs() {
        return maxOccurs;
    }

    public boolean isIgnoreDescendants() {
        return ignoreDescendants;
    }

    public boolean isRecurse() {
        return recurse;
    }

    public int getMin() {
        return getMinOccurs();
    }

    public int getMax() {
        return getMaxOccurs();
    }

    public int elementCount() {
        if (elements == null)
            return 0;

        return elements.size();
    }

    public List getElements() {
        return elements;
    }

    public int attributeCount() {
        if (attributes == null)
            return 0;

        return attributes.size();
    }

    public List getAttributes() {
        return attributes;
    }

    public List getReferences() {
        return references;
    }

    public int referenceCount() {
        if (references == null)
            return 0;

        return references.size();
    }

    /**
     * This expects a type to be set. It returns false for the document type or the default null
     * type, and true for anything else.
     */
    public boolean isTyped() {
        if (getType().equals(XmlDocumentType.INSTANCE))
            return false;

        if (getType().equals(NullType.DEFAULT))
            return false;

        return true;
    }

    /**
     * Example: an element with no child elements, no references and one attribute has children,
     * but hasSubElements is false for it because attributes are not counted there.
     */
    public boolean hasChildren() {
        return !(elementCount() <= 0 && attributeCount() <= 0 && referenceCount() <= 0);
    }

    public boolean hasSubElements() {
        return !(elementCount() <= 0 && referenceCount() <= 0);
    }

    /**
     * Registered listeners, lazily created. Notified when the definition changes.
     */
    private List<ElementListener> listeners;

    /**
     * Duplicates are not checked, so a listener added twice is called twice per change. Each
     * removeListener call drops only one occurrence.
     */
    public void addListener(ElementListener l) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(l);
    }

    public void removeListener(ElementListener l) {
        if (listeners == null) {
            return;
        }
        listeners.remove(l);
    }

    @Override
    protected void notifyChanged() {
        // With no listener ever added, a change is silently ignored.
        if (listeners == null) {
            return;
        }
        // Snapshot to allow listeners that detach during the callback
        ArrayList<ElementListener> snapshot = new ArrayList<>(listeners);
        // Because the loop walks the snapshot, a listener added during a callback is first called
        // on the next change.
        for (ElementListener l : snapshot) {
            l.onChange(this);
        }
    }

    @Override
    public void setType(DataType type) {
        // Once an element has child elements or references, only the document type is accepted.
        // Attributes alone do not restrict the type.
        if (hasSubElements() && !type.equals(XmlDocumentType.INSTANCE)) {
            throw new AssertionError("Element with Sub-Element/Reference can only have Document data type.");
        }
        super.setType(type);
    }

    public ElementDefinition findDefinition(ObjectStack stack) {
        // Matching starts at stack index 0, one stack entry per tree level, from this definition
        // downward.
        return findAt(stack, 0);
    }

    private ElementDefinition findAt(ObjectStack stack, int index) {
        // Once the stack is used up, the definition reached is the answer. An empty stack returns
        // this.
        if (index >= stack.size()) {
            return this;
        }
        XNode object = stack.get(index);
        if (object instanceof XmlElement) {
            if (elements != null) {
                // Elements are matched by qualified name, while attributes below are matched by
                // plain name. The first child with an equal name wins.
                String name = object.getQualifiedName();
                Iterator iter = elements.iterator();
                XPathDefinition def = null;
                while (iter.hasNext()) {
                    def = (XPathDefinition) iter.next();
                    if (def.getName().equals(name)) {
                        // Recursive Call
                        return def.findAt(stack, index + 1);
                    }
                }
            }
        } else if (object instanceof XAttribute && attributes != null) {
            // A matching attribute ends the walk and is returned even if stack entries remain
            // after it.
            String name = object.getName();
            Iterator iter = attributes.iterator();
            AttributeDefinition def = null;
            while (iter.hasNext()) {
                def = (AttributeDefinition) iter.next();
                if (def.getName().equals(name)) {
                    return def;
                }
            }
        }
        // Also reached when no child matches, when the needed list is null, or when the entry is
        // neither an element nor an attribute.
        return null;
    }

    /**
     * Looks up a definition by a slash-separated name path (e.g. "element/sub-element").
     * Returns this definition if the path is its own name, the matching AttributeDefinition
     * if the segment is an attribute (prefixed with '@'), the matching child element or
     * reference, or the result of resolving the rest of the path within that child.
     *
     * @param path The name path to resolve, relative to this definition.
     * @return The matching definition, or null.
     */
    public ElementDefinition findByPath(String path) {

        // If path matches this definition's own name, return this definition
        if (getName().equals(path)) {
            // A path equal to this definition's own name selects it. Otherwise the path is read as
            // relative, so "doc/title" on a root named "doc" looks for a child named "doc".
            return this;
        }

        // Split path into first segment and remainder
        String remainder = null;
        // Only the first slash splits the path: "a/b/c" gives segment "a" and remainder "b/c", and
        // the remainder is resolved one level down.
        int firstSlashIndex = path.indexOf('/');
        String firstSegment;
        if (firstSlashIndex == -1) {
            firstSegment = path;
        } else {
            firstSegment = path.substring(0, firstSlashIndex);
            remainder = path.substring(firstSlashIndex + 1);
        }

        // If first segment is an attribute name (prefixed with '@')
        if (firstSegment.startsWith("@")) {
            // Example: "@lang/x" returns null because nothing can sit under an attribute.
            if (remainder != null) {
                return null; // Attributes cannot have child paths
            }
            // The '@' is stripped, so "@lang" is compared with an attribute named "lang".
            String attrName = firstSegment.substring(1);
            if (attributes != null) {
                Iterator iter = attributes.iterator();
                AttributeDefinition attrDef = null;
                while (iter.hasNext()) {
                    attrDef = (AttributeDefinition) iter.next();
                    if (attrDef.getName().equals(attrName)) {
                        return attrDef;
                    }
                }
            }
            return null;
        }

        // Search child elements for a matching name
        if (elements != null) {
            Iterator elemIter = elements.iterator();
            XPathDefinition childDef = null;
            while (elemIter.hasNext()) {
                childDef = (XPathDefinition) elemIter.next();
                // Child elements are searched before references, so an element shadows a reference
                // with the same name.
                if (childDef.getName().equals(firstSegment)) {
                    if (remainder == null) {
                        return childDef;
                    }
                    // Recurse into the child for the remaining path
                    return childDef.findByPath(remainder);
                }
            }
        }

        // Search references for a matching name
        if (references != null) {
            Iterator refIter = references.iterator();
            Reference refDef = null;
            while (refIter.hasNext()) {
                refDef = (Reference) refIter.next();
                if (refDef.getName().equals(firstSegment)) {
                    if (remainder == null) {
                        // A reference is returned when it is the last segment; any remainder is
                        // handed to the reference's own findChild.
                        return refDef;
                    }
                    // Recurse into the reference for the remaining path
                    return refDef.findChild(remainder);
                }
            }
        }

        // Reached when no attribute, element or reference matches the first segment.
        return null;
    }

    @Override
    public String toString() {
        // The name alone is returned, without the path.
        return getName();
    }

}
