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
