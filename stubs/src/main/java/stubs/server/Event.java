// Stand-in for the asset server: an event queued for the sessions that subscribed.
package stubs.server;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * One event: its type ("namespace", "asset", ...), the object it is about and its other fields,
 * written as <event type><object>…</object><child>…</child><action>…</action></event>.
 */
final class Event {

	final String type;
	final String object;
	private final String[] objectAttributes;
	private final List<String> fields = new ArrayList<>();

	/**
	 * An event about an object (a namespace path or an asset id; null for none), with attributes on <object>.
	 */
	Event(String type, String object, String... objectAttributes) {
		this.type = type;
		this.object = object;
		this.objectAttributes = objectAttributes;
	}

	/** Adds a field element, e.g. ("action", "create") or ("child", "/a/b"); null values are left out. */
	Event with(String name, Object value) {
		if (value != null) {
			fields.add(name);
			fields.add(String.valueOf(value));
		}
		return this;
	}

	void write(XmlOut out) {
		out.push("event", "type", type);
		if (object != null) {
			out.add("object", object, objectAttributes);
		}
		for (int i = 0; i < fields.size(); i += 2) {
			out.add(fields.get(i), fields.get(i + 1));
		}
		out.pop();
	}

	/**
	 * Whether a <select><type/><object descend/></select> of system.events.next asks for this event:
	 * same type, and the same object or, with descend, a namespace path below it.
	 */
	boolean matches(Element select) {
		if (!type.equals(Xml.text(select, "type"))) {
			return false;
		}
		Element o = Xml.child(select, "object");
		if (o == null) {
			return true;
		}
		String wanted = o.getTextContent().trim();
		if (wanted.equals(object)) {
			return true;
		}
		boolean descend = "true".equals(o.getAttribute("descend"));
		String prefix = wanted.endsWith("/") ? wanted : wanted + "/";
		return descend && object != null && object.startsWith(prefix);
	}
}
