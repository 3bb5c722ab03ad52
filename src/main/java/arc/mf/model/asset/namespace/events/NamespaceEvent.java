/*
 * Describes a change to a namespace as an event: it passes "namespace" and the source path to the
 * base event, and carries the XML context, an action, and either a target namespace or a filter
 * asset, depending on which constructor is used. matches decides which subscriptions receive the
 * event. It first requires the subscription name to equal the event key. It then compares the
 * subscription qualifier with the event label, either exactly or through the namespace path
 * hierarchy, depending on the action and on whether the subscription passes its filter.
 */
package arc.mf.model.asset.namespace.events;

import app.asset.Asset;
import app.asset.Event2;
import app.asset.EventSubscription;
import app.asset.Namespace;
import app.asset.NamespacePaths;
import app.asset.XmlElement;

public class NamespaceEvent extends Event2 {
	
	private XmlElement context;

	private Namespace source;
	
	private Namespace target;
	
	private Asset filter;
	
	private Action action;
	
	/**
	 * Target form, in which the filter stays null; source must not be null, because its path is
	 * read first.
	 */
	public NamespaceEvent(XmlElement context, Namespace source, Namespace target, Action action) {
		super("namespace", source.getPath());
		this.context = context;
		this.source = source;
		this.target = target;
		this.action = action;
	}

	/**
	 * Filter form, in which the target stays null, so toString prints null in its place.
	 */
	public NamespaceEvent(XmlElement context, Namespace source, Asset filter, Action action) {
		super("namespace", source.getPath());
		this.context = context;
		this.source = source;
		this.filter = filter;
		this.action = action;
	}

	public XmlElement getContext() {
		return context;
	}

	public enum Action {
		CREATE,
		MODIFY,
		MEMBERS,
		DESTROY,
		
		RENAME,
		
		ROOT_COLLECTION_CREATE,
		ROOT_COLLECTION_DESTROY,
		ROOT_COLLECTION_UNDESTROY,
		ROOT_COLLECTION_ADD,
		ROOT_COLLECTION_REMOVE
	}

	public Action getAction() {
		return action;
	}

	public Namespace getSource() {
		return source;
	}

	public Namespace getTarget() {
		return target;
	}
	
	public Asset getFilter() {
		return filter;
	}

	@Override
	public boolean matches(EventSubscription subscription) {
		if (subscription == null) {
			return false;
		}
		if (!getKey().equals(subscription.getName())) {
			return false;
		}
		
		// With a passing filter, the action chooses the comparison; otherwise only the exact match
		// in the else branch counts.
		if (subscription.passesFilter()) {
			switch (action) {
				// The five root-collection actions fall through together with CREATE and DESTROY
				// to the same exact label comparison.
				case ROOT_COLLECTION_CREATE:
				case ROOT_COLLECTION_DESTROY:
				case ROOT_COLLECTION_UNDESTROY:
				case ROOT_COLLECTION_ADD:
				case ROOT_COLLECTION_REMOVE:
				case CREATE:
				case DESTROY:
					// only exact matches for create and destroy
					if (!getLabel().equals(subscription.getQualifier())) {
						return false;
					}
					break;
				// RENAME passes the event label first and the qualifier second, the reverse of the
				// argument order in the default branch.
				case RENAME:
					// hierarchy check with the event path as the first argument
					if (!NamespacePaths.isSameOrChild(getLabel(), subscription.getQualifier())) {
						return false;
					}
					break;
				// Only MODIFY and MEMBERS reach this branch.
				default:
					// normal match with respect to hierarchy
					if (!NamespacePaths.isSameOrChild(subscription.getQualifier(), getLabel())) {
						return false;
					}
					break;
			}
		} else {
			// otherwise only an exact match between the path and the subscription qualifier counts
			if (!getLabel().equals(subscription.getQualifier())) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return action + ": " + source + ", " + target;
	}

}
