/*
 * Turns a namespace event element into a NamespaceEvent from the object path, leaf and ACL flags,
 * child and action. It returns null when the action text matches no NamespaceEvent.Action
 * constant, so the event is dropped.
 */
package app.asset;

import arc.mf.client.util.Fuzzy;
import arc.mf.model.asset.namespace.events.NamespaceEvent;

class NamespaceEventParser implements EventFactory
{
	@Override
	public Event2 create(String service, XmlElement element)
	{
	    String objectPath = element.selectText("object");
	    // A missing attribute reads as false, so the Namespace gets Fuzzy.NO rather than UNKNOWN.
	    boolean typeLeaf = element.selectBoolean("object/@leaf", false);
	    boolean typeAcl = element.selectBoolean("object/@acl", false);
	    String childPath = element.selectText("child");

	    NamespaceEvent.Action action = null;
	    	    
	    try {
	        // The action text is upper-cased to match constant names; an unknown value throws
	        // IllegalArgumentException, which is swallowed and leaves action null.
	        action = Enum.valueOf(NamespaceEvent.Action.class, element.selectText("action").toUpperCase());

	    } catch (IllegalArgumentException iae) { }
	    
	    if (action == null) {
	    	return null;
	    }

	    switch(action) {
	    // For the root collection actions the child is an asset id: it is parsed as a long, and
	    // non-numeric text throws NumberFormatException.
	    case ROOT_COLLECTION_CREATE:
	    case ROOT_COLLECTION_DESTROY:
	    case ROOT_COLLECTION_UNDESTROY:
	    case ROOT_COLLECTION_ADD:
	    case ROOT_COLLECTION_REMOVE:
	    	return new NamespaceEvent(element,
	                    new Namespace(objectPath, typeLeaf ? Fuzzy.YES : Fuzzy.NO, typeAcl ? Fuzzy.YES : Fuzzy.NO),
	                    new Asset(Long.parseLong(childPath)), action);

	    // For all other actions the child is treated as a namespace path, and it is null when
	    // absent.
	    default:
	        return new NamespaceEvent(element,
	                new Namespace(objectPath, typeLeaf ? Fuzzy.YES : Fuzzy.NO, typeAcl ? Fuzzy.YES : Fuzzy.NO),
	                (childPath == null) ? null : new Namespace(childPath), action);
	    }
	}
}
