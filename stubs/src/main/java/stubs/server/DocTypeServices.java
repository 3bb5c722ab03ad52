// Stand-in for the asset server: the metadata document types, as the assets' metadata uses them.
package stubs.server;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * asset.doc.type.describe and asset.doc.xml.template.merge. The stand-in keeps no type definitions of its
 * own: a document type is the set of elements that the assets' metadata documents of that name hold, each
 * an optional string.
 */
final class DocTypeServices {

	private final Model model;

	DocTypeServices(State state) {
		this.model = state.model;
	}

	void register(Services s) {
		s.on("asset.doc.type.describe", this::describe);
		s.on("asset.doc.xml.template.merge", this::merge);
	}

	/** The elements of a document type as the assets' metadata holds them; null when no asset holds one. */
	private Set<String> elements(Where where, String type) throws IOException {
		Set<String> elements = null;
		for (Model.Asset a : model.assets()) {
			for (Element doc : Xml.children(Xml.child(where.dom(a), "meta"), type)) {
				elements = elements == null ? new LinkedHashSet<>() : elements;
				for (Element e : Xml.children(doc, null)) {
					elements.add(e.getNodeName());
				}
			}
		}
		return elements;
	}

	/**
	 * asset.doc.xml.template.merge: id of an asset whose content is an XML template → that XML, each
	 * <xelement xpath="TYPE/ELEMENT"> of it given the <definition><element …/></definition> of that element
	 * of the document type (see describe), when the type has it.
	 */
	private void merge(Call c, Reply r) throws Fault, IOException {
		Model.Asset a = AssetServices.find(model, c.required("id"));
		if (!a.hasContent()) {
			throw Fault.invalid("Asset " + a.id + " has no template content");
		}
		Document template = Xml.parse(model.content(a));
		Where where = new Where(model, null);
		NodeList xelements = template.getElementsByTagName("xelement");
		for (int i = 0; i < xelements.getLength(); i++) {
			Element x = (Element) xelements.item(i);
			String xpath = x.getAttribute("xpath");
			int slash = xpath.lastIndexOf('/');
			Set<String> elements = slash < 0 ? null : elements(where, xpath.substring(0, slash));
			if (elements == null || !elements.contains(xpath.substring(slash + 1)) || Xml.child(x, "definition") != null) {
				continue;
			}
			Element e = template.createElement("element");
			e.setAttribute("name", xpath.substring(slash + 1));
			e.setAttribute("type", "string");
			e.setAttribute("min-occurs", "0");
			e.setAttribute("max-occurs", "1");
			x.appendChild(template.createElement("definition")).appendChild(e);
		}
		r.result.raw(Xml.inner(template));
	}

	/**
	 * type* [@must-exist] → <type id name version><label/><description/><generated-by>user</generated-by>
	 * <access><administer/><publish/></access><definition><element name type="string" min-occurs="0"
	 * max-occurs="1"/>*</definition></type> per type in use; a type no asset uses fails when it must exist.
	 */
	private void describe(Call c, Reply r) throws Fault, IOException {
		Where where = new Where(model, null);
		int n = 0;
		for (Element t : Xml.children(c.args, "type")) {
			String name = t.getTextContent().trim();
			Set<String> elements = elements(where, name);
			if (elements == null) {
				if (!"false".equals(t.getAttribute("must-exist"))) {
					throw Fault.notFound("Document type '" + name + "'");
				}
				continue;
			}
			r.result.push("type", "id", String.valueOf(Math.abs(name.hashCode())), "name", name, "version", "1")
				.add("label", name).add("description", "").add("generated-by", "user")
				.push("access").add("administer", true).add("publish", true).pop()
				.push("definition");
			for (String e : elements) {
				r.result.add("element", null, "name", e, "type", "string", "min-occurs", "0", "max-occurs", "1");
			}
			r.result.pop().pop();
			n++;
		}
		r.result.add("total", n);
	}
}
