package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the argument XML of a service call, or a whole request, as text. Text and attribute
 * values are escaped (&amp; &lt; &gt; &quot;). The text can be taken at any time with build(),
 * which closes in its copy the elements still open; the writer itself goes on where it was.
 */
public class ArgWriter extends ArgWriter2 {

	/**
	 * Holds the text without the declaration, which build adds in front.
	 */
	private final StringBuilder text = new StringBuilder();

	/**
	 * Names of the open elements, the current one last.
	 */
	private final List<String> open = new ArrayList<>();

	/**
	 * True while the start tag of the current element still lacks its '>'.
	 */
	private boolean startTagOpen;

	private String version;

	/**
	 * Starts the text with an XML declaration of this version, e.g. "1.1"; null for none.
	 */
	public void declareVersion(String version) {
		this.version = version;
	}

	@Override
	public void openElement(String localName, boolean close) {
		// With close false the '>' is held back, so closing the element with nothing inside gives
		// "<a/>" rather than "<a></a>".
		openTag(localName, null);
		if (close) {
			completeStartTag();
		}
	}

	@Override
	public void openElementWithAttributes(String name, String[] attrs) {
		openTag(name, attrs);
	}

	@Override
	public void closeElement(String name) {
		if (open.isEmpty()) {
			// Closing with nothing open is refused with IllegalStateException.
			throw new IllegalStateException(name == null ? "No element is open" : "Element " + name + " is not open");
		}
		String current = open.get(open.size() - 1);
		// A null name closes the current element whatever it is; a given name must match it.
		if (name != null && !name.equals(current)) {
			throw new IllegalStateException("Cannot close " + name + " while " + current + " is open");
		}
		open.remove(open.size() - 1);
		if (startTagOpen) {
			text.append("/>");
			startTagOpen = false;
		} else {
			text.append("</").append(current).append('>');
		}
	}

	@Override
	public void writeValue(String value) {
		// A null value writes nothing and leaves the start tag open; an empty string still
		// completes it.
		if (value != null) {
			completeStartTag();
			escape(value);
		}
	}

	/**
	 * Writes the element's XML; the element is only read, so clone makes no difference here.
	 */
	@Override
	public void addElement(XmlElement element, boolean clone) {
		// Always written unformatted and with no converter.
		write(element, null, false, null);
	}

	@Override
	public void finish() {
		// Closes from the innermost outward, so the text becomes complete.
		while (!open.isEmpty()) {
			closeElement(null);
		}
	}

	@Override
	public void reset() {
		text.setLength(0);
		open.clear();
		startTagOpen = false;
		// Reset also drops the declaration, so it must be set again for the next document.
		version = null;
	}

	/**
	 * Appends the XML text as it stands; it must be well-formed, which is not checked.
	 */
	@Override
	public void addRaw(String xml) {
		addRaw(xml, false);
	}

	/**
	 * Appends the XML text. With check false it goes in as it stands; with check true it is read
	 * and written again, so that text which is not well-formed XML is refused
	 * (IllegalArgumentException) before it can spoil the document.
	 */
	public void addRaw(String xml, boolean check) {
		if (check) {
			super.addRaw(xml);
		} else if (xml != null) {
			completeStartTag();
			text.append(xml);
		}
	}

	/**
	 * Writes the element tree: attributes, value (through the converter when there is one, as
	 * CDATA when the element says so) and children. With addFormatting each child goes on a line
	 * of its own, indented by its depth. The callback is not called by this writer; it may be
	 * null.
	 */
	public void write(XmlElement element, Converter converter, boolean addFormatting, ProviderCallback cb) {
		if (element != null) {
			// The tree goes inside the current element, so that element's start tag is completed
			// first.
			completeStartTag();
			writeTree(element, converter, addFormatting ? 0 : -1);
		}
	}

	/**
	 * A depth of -1 means no formatting.
	 */
	private void writeTree(XmlElement element, Converter converter, int depth) {
		String name = element.getQualifiedName();
		text.append('<').append(name);
		appendAttributes(element.getAttributePairs());
		String value = element.getValueAs(converter);
		List children = element.getChildren();
		boolean hasChildren = children != null && !children.isEmpty();
		// An element with no value and no children is written as a single empty tag.
		if (value == null && !hasChildren) {
			text.append("/>");
			return;
		}
		text.append('>');
		if (value != null) {
			// For example, "a]]>b" becomes <![CDATA[a]]]]><![CDATA[>b]]>.
			if (element.isCdata()) {
				// A "]]>" inside the value is split over two CDATA sections.
				text.append("<![CDATA[").append(value.replace("]]>", "]]]]><![CDATA[>")).append("]]>");
			} else {
				escape(value);
			}
		}
		if (hasChildren) {
			for (Object child : children) {
				// With depth -1 no newlines or indents are added at all.
				if (depth >= 0) {
					newLine(depth + 1);
				}
				writeTree((XmlElement) child, converter, depth >= 0 ? depth + 1 : -1);
			}
			if (depth >= 0) {
				// The closing tag goes on its own line at the element's own depth.
				newLine(depth);
			}
		}
		text.append("</").append(name).append('>');
	}

	private void newLine(int depth) {
		text.append('\n');
		for (int i = 0; i < depth; i++) {
			// Four spaces per level.
			text.append("    ");
		}
	}

	/**
	 * The XML written so far, with the elements still open closed.
	 */
	public String build() {
		StringBuilder sb = new StringBuilder(text.length() + 64);
		if (version != null) {
			sb.append("<?xml version=\"").append(version).append("\"?>");
		}
		sb.append(text);
		// A copy of the flag, so build leaves the writer's own state unchanged and writing can go
		// on.
		boolean tagOpen = startTagOpen;
		// After openElement("a", false) and writeValue("x") the text is "<a>x" and build gives
		// "<a>x</a>"; with no value it gives "<a/>".
		for (int i = open.size() - 1; i >= 0; i--) {
			if (tagOpen) {
				sb.append("/>");
				tagOpen = false;
			} else {
				sb.append("</").append(open.get(i)).append('>');
			}
		}
		return sb.toString();
	}

	/** Same as build(). */
	public String toArgs() {
		return build();
	}

	/** Same as build(). */
	public String document() {
		return build();
	}

	/** Same as build(). */
	public String toXmlString() {
		return build();
	}

	/**
	 * Any pending start tag of the parent is completed before the child starts.
	 */
	private void openTag(String name, String[] attrs) {
		completeStartTag();
		text.append('<').append(name);
		appendAttributes(attrs);
		open.add(name);
		startTagOpen = true;
	}

	private void completeStartTag() {
		if (startTagOpen) {
			text.append('>');
			startTagOpen = false;
		}
	}

	/**
	 * Pairs whose value is null are left out.
	 */
	private void appendAttributes(String[] attrs) {
		if (attrs == null) {
			return;
		}
		// Attributes come as name, value pairs; an odd length leaves a name with no value.
		if (attrs.length % 2 != 0) {
			throw new IllegalArgumentException("Attribute " + attrs[attrs.length - 1] + " has no value");
		}
		for (int i = 0; i < attrs.length; i += 2) {
			if (attrs[i + 1] != null) {
				text.append(' ').append(attrs[i]).append("=\"");
				escape(attrs[i + 1]);
				text.append('"');
			}
		}
	}

	/**
	 * Escapes &amp; &lt; &gt; &quot;.
	 */
	private void escape(String s) {
		// The apostrophe is not escaped: attribute values are always written in double quotes, so
		// it needs none.
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&':
				text.append("&amp;");
				break;
			case '<':
				text.append("&lt;");
				break;
			case '>':
				text.append("&gt;");
				break;
			case '"':
				text.append("&quot;");
				break;
			default:
				text.append(c);
			}
		}
	}
}
