// Stand-in for the asset server: one service call as it came over the wire.
package stubs.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The request envelope (record 1) and its attachments (the records after it).
 */
final class Call {

	/**
	 * One uploaded record: its media type and bytes.
	 */
	static final class Attachment {
		final String type;
		final byte[] data;

		Attachment(String type, byte[] data) {
			this.type = type;
			this.data = data;
		}
	}

	final String service;
	final String token;
	final int outputsMin;
	final int outputsMax;
	final Element args;
	final List<Attachment> attachments = new ArrayList<>();

	/** The caller's session once checked; null for a sessionless call without a valid token. */
	State.Session session;
	/** The message sequence number (seq), 0 when not given. */
	long seq;
	/** The HTTP Host the call came to, or null. */
	String host;

	private Call(String service, String token, int outputsMin, int outputsMax, Element args) {
		this.service = service;
		this.token = token;
		this.outputsMin = outputsMin;
		this.outputsMax = outputsMax;
		this.args = args;
	}

	/**
	 * Reads the envelope <request><service name session data-out-min data-out-max><args/><attachment/>*
	 * </service></request> and pairs each attachment descriptor with the record that carries it.
	 */
	static Call parse(List<Dime.Record> records) throws IOException {
		if (records.isEmpty() || !records.get(0).type.startsWith("text/xml")) {
			throw new IOException("The first DIME record is not text/xml");
		}
		Document doc = Xml.parse(records.get(0).data);
		Element root = doc.getDocumentElement();
		Element service = Xml.child(root, "service");
		if (!"request".equals(root.getNodeName()) || service == null || service.getAttribute("name").isEmpty()) {
			throw new IOException("The envelope is not <request><service name=...>");
		}
		Element args = Xml.child(service, "args");
		if (args == null) {
			args = doc.createElement("args");
		}
		Call call = new Call(service.getAttribute("name"), Xml.attribute(service, "session"),
			number(service, "data-out-min"), number(service, "data-out-max"), args);
		call.seq = number(service, "seq");
		List<Element> descriptors = Xml.children(service, "attachment");
		if (descriptors.size() != records.size() - 1) {
			throw new IOException(descriptors.size() + " attachment descriptors for " + (records.size() - 1) + " records");
		}
		for (int i = 0; i < descriptors.size(); i++) {
			Dime.Record r = records.get(i + 1);
			String size = Xml.text(descriptors.get(i), "size");
			if (size != null && !size.equals(String.valueOf(r.data.length))) {
				throw new IOException("Attachment " + (i + 1) + " declares " + size + " bytes but has " + r.data.length);
			}
			call.attachments.add(new Attachment(r.type, r.data));
		}
		return call;
	}

	/**
	 * A call that another call makes (asset.query's pipe, service.execute): same session and host, its own
	 * service, arguments (the children of args) and attachments, and at most outputsMax outputs.
	 */
	Call nested(String service, Element args, List<Attachment> attachments, int outputsMax) {
		Call c = new Call(service, token, 0, outputsMax, args);
		c.session = session;
		c.host = host;
		c.seq = seq;
		c.attachments.addAll(attachments);
		return c;
	}

	/** The texts of an argument that may repeat, in order. */
	List<String> all(String name) {
		List<String> list = new ArrayList<>();
		for (Element e : Xml.children(args, name)) {
			list.add(e.getTextContent().trim());
		}
		return list;
	}

	/** An argument's element, or null. */
	Element element(String name) {
		return Xml.child(args, name);
	}

	/** A boolean argument (true, 1 or yes), or a default when it is absent. */
	boolean flag(String name, boolean absent) {
		String v = arg(name);
		return v == null ? absent : v.equals("true") || v.equals("1") || v.equals("yes");
	}

	/** A number argument, or a default when it is absent; "infinity" is Long.MAX_VALUE. */
	long number(String name, long absent) throws Fault {
		String v = arg(name);
		if (v == null || v.isEmpty()) {
			return absent;
		}
		if (v.equals("infinity")) {
			return Long.MAX_VALUE;
		}
		try {
			return Long.parseLong(v);
		} catch (NumberFormatException e) {
			throw new Fault(Fault.BAD_ARGUMENTS, "Argument '" + name + "' is not a number: " + v);
		}
	}

	/** The text of an argument, or null. */
	String arg(String name) {
		return Xml.text(args, name);
	}

	/** The text of a required argument. */
	String required(String name) throws Fault {
		String value = arg(name);
		if (value == null) {
			throw Fault.missing(name);
		}
		return value;
	}

	private static int number(Element e, String attribute) throws IOException {
		String value = e.getAttribute(attribute);
		try {
			return value.isEmpty() ? 0 : Integer.parseInt(value);
		} catch (NumberFormatException x) {
			throw new IOException("Bad " + attribute + ": " + value);
		}
	}
}
