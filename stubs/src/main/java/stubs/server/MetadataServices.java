// Stand-in for the asset server: metadata document types, namespace templates, layouts and asset models.
package stubs.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * asset.doc.type.describe, asset.namespace.template.metadata.generate, asset.doc.xml.template.merge (forms
 * and saved searches),
 * asset.model.list / describe, and the check of metadata documents against their types that asset.create and
 * asset.set run. The definitions come from doctypes.xml of the settings folder:
 * <pre>
 * &lt;doc-types&gt;
 *   &lt;type name="NS:NAME"&gt;&lt;description/&gt;&lt;definition&gt;&lt;element name type min-occurs max-occurs&gt;
 *     [&lt;restriction base="enumeration"&gt;&lt;value/&gt;*&lt;/restriction&gt;]&lt;/element&gt;*&lt;/definition&gt;&lt;/type&gt;*
 *   &lt;template namespace="/path" type="NS:NAME" requirement="mandatory|optional"/&gt;*  (for the namespace and below)
 *   &lt;model name&gt;&lt;description/&gt;&lt;entity name type/&gt;*&lt;/model&gt;*
 * &lt;/doc-types&gt;
 * </pre>
 */
final class MetadataServices {

	private final Element defs;
	private final Model model;

	MetadataServices(State state) {
		this.defs = state.docTypes;
		this.model = state.model;
	}

	/** The definitions file's root element; an empty one when the file is missing. */
	static Element load(Path file) throws IOException {
		byte[] bytes = Files.exists(file) ? Files.readAllBytes(file) : "<doc-types/>".getBytes();
		return Xml.parse(bytes).getDocumentElement();
	}

	void register(Services s) {
		s.on("asset.doc.type.describe", this::describe);
		s.on("asset.namespace.template.metadata.generate", this::templates);
		s.on("asset.doc.xml.template.merge", this::merge);
		s.on("asset.model.list", (c, r) -> {
			for (Element m : Xml.children(defs, "model")) {
				r.result.add("model", m.getAttribute("name"));
			}
		});
		s.on("asset.model.describe", (c, r) -> r.result.raw(xml(named(defs, "model", c.required("name")))));
	}

	private static Element named(Element defs, String kind, String name) throws Fault {
		for (Element e : Xml.children(defs, kind)) {
			if (e.getAttribute("name").equals(name)) {
				return e;
			}
		}
		throw Fault.notFound((kind.equals("type") ? "Document type" : "Asset model") + " '" + name + "'");
	}

	private static String xml(Element e) {
		Element holder = e.getOwnerDocument().createElement("x");
		holder.appendChild(e.cloneNode(true));
		return Xml.inner(holder);
	}

	/**
	 * asset.doc.type.describe: type* → &lt;type id name version&gt;&lt;description/&gt;&lt;access&gt;&lt;administer/&gt;
	 * &lt;publish/&gt;&lt;/access&gt;&lt;generated-by/&gt;&lt;definition/&gt;&lt;/type&gt;*: the definition as in the file, the id its
	 * place there; an unknown type is an error unless it is asked with must-exist="false".
	 */
	private void describe(Call c, Reply r) throws Fault {
		for (Element asked : Xml.children(c.args, "type")) {
			String name = asked.getTextContent().trim();
			Element type;
			try {
				type = named(defs, "type", name);
			} catch (Fault unknown) {
				if ("false".equals(asked.getAttribute("must-exist"))) {
					continue;
				}
				throw unknown;
			}
			r.result.push("type", "id", String.valueOf(Xml.children(defs, "type").indexOf(type) + 1), "name", name,
					"version", "1").add("description", Xml.text(type, "description"))
					.push("access").add("administer", true).add("publish", true).pop().add("generated-by", "user")
					.raw(xml(Xml.child(type, "definition"))).pop();
		}
	}

	/**
	 * asset.namespace.template.metadata.generate: namespace → &lt;templates&gt;&lt;metadata type requirement&gt;the
	 * definition&lt;/metadata&gt;*&lt;/templates&gt;: the templates of the namespace and of those above it.
	 */
	private void templates(Call c, Reply r) throws Fault {
		String ns = Model.normal(c.required("namespace"));
		r.result.push("templates");
		for (Element t : Xml.children(defs, "template")) {
			String at = Model.normal(t.getAttribute("namespace"));
			if (ns.equals(at) || ns.startsWith(at.equals("/") ? "/" : at + "/")) {
				Element type = named(defs, "type", t.getAttribute("type"));
				r.result.push("metadata", "type", t.getAttribute("type"), "requirement", Xml.attribute(t, "requirement"))
						.raw(xml(Xml.child(type, "definition"))).pop();
			}
		}
		r.result.pop();
	}

	/**
	 * asset.doc.xml.template.merge: xml/layout/form[@document]* → &lt;layout&gt; with those forms, each of a
	 * defined document type, where each xelement[@xpath] below the document's own gains the definition of the
	 * element (or @attribute) it names, relative to the xelement it is in ('.' names that one itself).
	 */
	private void merge(Call c, Reply r) throws Fault, IOException {
		if (c.element("xml") == null) {
			searches(c, r);
			return;
		}
		Element layout = Xml.child(c.element("xml"), "layout");
		if (layout == null) {
			throw Fault.missing("xml/layout");
		}
		for (Element form : Xml.children(layout, "form")) {
			Element type = named(defs, "type", form.getAttribute("document"));
			mergeDefinitions(form, Xml.child(type, "definition"), form.getAttribute("document"));
		}
		r.result.push("layout").raw(Xml.inner(layout)).pop();
	}

	/**
	 * asset.doc.xml.template.merge with the id of an asset whose content is an XML template (saved searches)
	 * → that XML, each &lt;xelement xpath="TYPE/ELEMENT"&gt; of it given the &lt;definition&gt; of that element
	 * of the document type, when the type defines it.
	 */
	private void searches(Call c, Reply r) throws Fault, IOException {
		Model.Asset a = AssetServices.find(model, c.required("id"));
		if (!a.hasContent()) {
			throw Fault.invalid("Asset " + a.id + " has no template content");
		}
		Document template = Xml.parse(model.content(a));
		NodeList xelements = template.getElementsByTagName("xelement");
		for (int i = 0; i < xelements.getLength(); i++) {
			Element x = (Element) xelements.item(i);
			String xpath = x.getAttribute("xpath");
			int slash = xpath.lastIndexOf('/');
			if (slash < 0 || Xml.child(x, "definition") != null) {
				continue;
			}
			Element type;
			try {
				type = named(defs, "type", xpath.substring(0, slash));
			} catch (Fault unknown) {
				continue;
			}
			for (Element d : Xml.children(Xml.child(type, "definition"), "element")) {
				if (d.getAttribute("name").equals(xpath.substring(slash + 1))) {
					x.appendChild(template.createElement("definition")).appendChild(template.importNode(d, true));
				}
			}
		}
		r.result.raw(Xml.inner(template));
	}

	private static void mergeDefinitions(Element node, Element context, String document) throws Fault {
		for (Element e : Xml.children(node, null)) {
			Element inner = context;
			if (e.getNodeName().equals("xelement") && !e.getAttribute("xpath").equals(document)) {
				String xpath = e.getAttribute("xpath");
				if (!xpath.equals(".")) {
					boolean attribute = xpath.startsWith("@");
					inner = null;
					for (Element d : Xml.children(context, attribute ? "attribute" : "element")) {
						if (d.getAttribute("name").equals(attribute ? xpath.substring(1) : xpath)) {
							inner = d;
						}
					}
					if (inner == null) {
						throw Fault.invalid("Document " + document + " has no element " + xpath);
					}
				}
				Element definition = e.getOwnerDocument().createElement("definition");
				definition.appendChild(e.getOwnerDocument().importNode(inner, true));
				e.appendChild(definition);
			}
			mergeDefinitions(e, inner, document);
		}
	}

	/**
	 * Checks the documents of a meta element against their types (unknown types pass): a mandatory element
	 * (min-occurs above 0) that is missing or empty is refused unless incomplete is allowed, a value that is
	 * not a number, date or one of the enumerated values is refused unless invalid is allowed.
	 */
	static void check(Element defs, Element meta, boolean allowIncomplete, boolean allowInvalid) throws Fault {
		for (Element doc : Xml.children(meta, null)) {
			Element type;
			try {
				type = named(defs, "type", doc.getNodeName());
			} catch (Fault unknown) {
				continue;
			}
			for (Element def : Xml.children(Xml.child(type, "definition"), "element")) {
				String name = def.getAttribute("name");
				List<String> values = new ArrayList<>();
				for (Element v : Xml.children(doc, name)) {
					if (!v.getTextContent().isBlank()) {
						values.add(v.getTextContent().trim());
					}
				}
				if (!allowIncomplete && values.isEmpty() && !"0".equals(def.getAttribute("min-occurs"))) {
					throw Fault.invalid("Metadata " + doc.getNodeName() + "/" + name + " is mandatory but missing");
				}
				for (String v : values) {
					if (!allowInvalid && !valid(def, v)) {
						throw Fault.invalid("Metadata " + doc.getNodeName() + "/" + name + ": '" + v + "' is not a valid "
								+ def.getAttribute("type"));
					}
				}
			}
		}
	}

	private static boolean valid(Element def, String v) {
		switch (def.getAttribute("type")) {
		case "float":
		case "double":
			try {
				Double.parseDouble(v);
				return true;
			} catch (NumberFormatException e) {
				return false;
			}
		case "date":
			for (String f : new String[] {"dd-MMM-yyyy HH:mm:ss", "dd-MMM-yyyy", "yyyy-MM-dd"}) {
				try {
					SimpleDateFormat d = new SimpleDateFormat(f, Locale.ENGLISH);
					d.setLenient(false);
					d.parse(v);
					return true;
				} catch (ParseException e) {
					// next format
				}
			}
			return false;
		case "enumeration":
			for (Element value : Xml.children(Xml.child(def, "restriction"), "value")) {
				if (value.getTextContent().trim().equals(v)) {
					return true;
				}
			}
			return false;
		default:
			return true;
		}
	}
}
