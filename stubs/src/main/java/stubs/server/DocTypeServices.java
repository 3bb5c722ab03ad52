// Stand-in for the asset server: the metadata document types, as the assets' metadata uses them.
package stubs.server;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * asset.doc.type.describe: the stand-in keeps no type definitions of its own; a document type is the set of
 * elements that the assets' metadata documents of that name hold, each an optional string.
 */
final class DocTypeServices {

	private final Model model;

	DocTypeServices(State state) {
		this.model = state.model;
	}

	void register(Services s) {
		s.on("asset.doc.type.describe", this::describe);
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
			Set<String> elements = new LinkedHashSet<>();
			boolean used = false;
			for (Model.Asset a : model.assets()) {
				for (Element doc : Xml.children(Xml.child(where.dom(a), "meta"), name)) {
					used = true;
					for (Element e : Xml.children(doc, null)) {
						elements.add(e.getNodeName());
					}
				}
			}
			if (!used) {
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
