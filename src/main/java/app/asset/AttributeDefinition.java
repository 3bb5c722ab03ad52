package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Definition of an XML attribute of an element: its name, type, default, occurrence bounds and
 * change listeners. Its path is the path of its element followed by "/@" and its name.
 */
public class AttributeDefinition extends ElementDefinition {

    private XPathDefinition parent;
    private int minOccurs;
    private int maxOccurs;

    /**
     * Registered listeners, lazily created. Notified when the definition changes.
     */
    private List<AttributeListener> listeners;

    /**
     * A missing min-occurs means 1 and a missing max-occurs means 1, since an attribute occurs at
     * most once on its element.
     */
    public AttributeDefinition(XPathDefinition parent, XmlElement config) {
        super(config, true);
        this.parent = parent;
        // Both bounds default to 1, so an attribute with no bounds given is required exactly once.
        minOccurs = config.selectInt("@min-occurs", 1);
        maxOccurs = config.selectInt("@max-occurs", 1);
        this.listeners = null;
    }

    /**
     * Copy under a new parent; listeners are not copied.
     */
    public AttributeDefinition(XPathDefinition parent, AttributeDefinition that) {
        super(that);
        // A copy keeps its name, type and occurrence bounds but starts without listeners.
        this.parent = parent;
        minOccurs = that.minOccurs();
        maxOccurs = that.maxOccurs();
        this.listeners = null;
    }

    public XPathDefinition getParent() {
        return parent;
    }

    @Override
    public String getPath() {
        // Without a parent the path is @name alone, and the same holds when the parent has no
        // path.
        if (parent == null)
            return "@" + getName();

        String ppath = parent.getPath();
        if (ppath == null)
            return "@" + getName();

        // For example, a parent path /a/b and the name id give /a/b/@id.
        return ppath + "/@" + getName();
    }

    public int minOccurs() {
        return minOccurs;
    }

    public int maxOccurs() {
        return maxOccurs;
    }

    public void addListener(AttributeListener l) {
        // The list is made on the first add, so a definition with no listeners holds none.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Duplicates are kept, so a listener added twice is called twice and needs two removes.
        listeners.add(l);
    }

    public void removeListener(AttributeListener l) {
        if (listeners == null) {
            return;
        }
        // Removing a listener that was never added does nothing.
        listeners.remove(l);
    }

    @Override
    protected void notifyChanged() {
        if (listeners == null) {
            return;
        }
        // Snapshot to allow listeners that detach during the callback
        ArrayList<AttributeListener> snapshot = new ArrayList<>(listeners);
        // Listeners added during a callback are first called on the next change.
        for (AttributeListener l : snapshot) {
            l.onAttribute(this);
        }
    }
}
