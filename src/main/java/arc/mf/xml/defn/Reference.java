package arc.mf.xml.defn;

import app.asset.ElementDefinition;
import app.asset.ReferenceListener;
import app.asset.XPathDefinition;
import app.asset.XmlElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A reference in a document definition: a named node whose content is defined elsewhere. The
 * definitions of its content that the configuration gives (its "element" children) can be looked
 * up by path. The child list stays null when there are none.
 */
public class Reference extends ElementDefinition {

	private XPathDefinition parent;
	/**
	 * A raw list of XPathDefinition. It is null, not empty, when the configuration has no element
	 * children.
	 */
	private List elements;

	/**
	 * Registered listeners, lazily created. Notified when the reference changes.
	 */
	private List<ReferenceListener> listeners;

	public Reference(XPathDefinition parent, XmlElement config) {
		super(config, false);
		this.parent = parent;
		this.elements = null;
		List temp = config.selectList("element");
		if (temp != null) {
			elements = new ArrayList(temp.size());
			for (int i = 0; i < temp.size(); i++) {
				// Each child is built with this reference's parent, not with the reference itself.
				elements.add(new XPathDefinition(parent, (XmlElement) temp.get(i)));
			}
		}
		this.listeners = null;
	}

	/**
	 * Copy under a new parent; the content definitions are copied too, listeners are not.
	 */
	public Reference(XPathDefinition parent, Reference that) {
		super(that);
		this.parent = parent;
		this.elements = null;
		if (that.elements != null) {
			elements = new ArrayList(that.elements.size());
			Iterator iter = that.elements.iterator();
			while (iter.hasNext()) {
				// Children are rebuilt under the new parent, so the copy holds its own
				// XPathDefinition objects.
				elements.add(new XPathDefinition(parent, (XPathDefinition) iter.next()));
			}
		}
		this.listeners = null;
	}

	@Override
	public String getPath() {
		// A top-level reference, or a parent without a path, gives the bare name; otherwise the
		// result is, for example, "doc/ref".
		if (parent == null)
			return getName();

		String ppath = parent.getPath();
		if (ppath == null)
			return getName();

		return ppath + "/" + getName();
	}

	/**
	 * Looks up a content definition by a slash-separated name path, e.g. "a/b": the child named
	 * by the first segment, or the result of resolving the rest of the path within it. Null when
	 * there is no match.
	 */
	public ElementDefinition findChild(String path) {
		if (elements == null) {
			return null;
		}
		String first = path;
		String remainder = null;
		int slash = path.indexOf('/');
		if (slash != -1) {
			first = path.substring(0, slash);
			remainder = path.substring(slash + 1);
		}
		Iterator iter = elements.iterator();
		// The first child with a matching name wins, so later children with the same name are
		// never reached.
		while (iter.hasNext()) {
			XPathDefinition def = (XPathDefinition) iter.next();
			if (def.getName().equals(first)) {
				if (remainder == null) {
					return def;
				}
				return def.findByPath(remainder);
			}
		}
		return null;
	}

	public void addListener(ReferenceListener l) {
		if (listeners == null) {
			listeners = new ArrayList<>();
		}
		// Duplicates are kept and notified once per registration; removeListener takes out only
		// one of them.
		listeners.add(l);
	}

	public void removeListener(ReferenceListener l) {
		if (listeners == null) {
			return;
		}
		listeners.remove(l);
	}

	@Override
	protected void notifyChanged() {
		if (listeners == null) {
			return;
		}
		// Snapshot to allow listeners that detach during the callback
		ArrayList<ReferenceListener> snapshot = new ArrayList<>(listeners);
		// Listeners added during these callbacks are first called on the next change.
		for (ReferenceListener l : snapshot) {
			l.onReference(this);
		}
	}
}
