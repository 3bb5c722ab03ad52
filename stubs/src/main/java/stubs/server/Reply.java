// Stand-in for the asset server: the reply to one service call.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A result (XML inside <result>, attributes on it, output records) or an error, written as a DIME message.
 */
final class Reply {

	/** What goes inside <result>. */
	final XmlOut result = new XmlOut();
	private final List<String> resultAttributes = new ArrayList<>();
	private final List<Dime.Record> outputs = new ArrayList<>();
	private final int outputsMax;
	private Fault fault;

	Reply(int outputsMax) {
		this.outputsMax = outputsMax;
	}

	/** Puts an attribute on the <result> element itself. */
	void attribute(String name, String value) {
		resultAttributes.add(name);
		resultAttributes.add(value);
	}

	/** Adds an output record, unless the caller takes no more outputs (data-out-max). */
	void output(String type, byte[] data) {
		if (outputs.size() < outputsMax) {
			outputs.add(new Dime.Record(type, data));
		}
	}

	/** Adds the outputs of another reply (a nested call's), as far as this one takes them. */
	void outputsOf(Reply other) {
		for (Dime.Record r : other.outputs) {
			output(r.type, r.data);
		}
	}

	/** Turns the reply into an error reply. */
	void fail(Fault f) {
		fault = f;
	}

	Fault fault() {
		return fault;
	}

	/** The reply document (record 1). */
	String xml() {
		XmlOut x = new XmlOut().push("response");
		if (fault != null) {
			x.push("reply", "type", "error").add("error", fault.error);
			for (String s : fault.superClasses) {
				x.add("sclass", s);
			}
			return x.add("message", fault.getMessage()).pop().pop().toString();
		}
		x.push("reply", "type", "result");
		if (result.isEmpty()) {
			x.add("result", null, resultAttributes.toArray(new String[0]));
		} else {
			x.push("result", resultAttributes.toArray(new String[0])).raw(result.toString()).pop();
		}
		for (Dime.Record r : outputs) {
			x.push("attachment").add("type", r.type).add("size", r.data.length).pop();
		}
		return x.pop().pop().toString();
	}

	/** The whole DIME message: the XML, then the outputs of a result. */
	byte[] dime() {
		List<Dime.Record> records = new ArrayList<>();
		records.add(new Dime.Record("text/xml", xml().getBytes(StandardCharsets.UTF_8)));
		if (fault == null) {
			records.addAll(outputs);
		}
		return Dime.write(records);
	}
}
