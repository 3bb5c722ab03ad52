// Stand-in for the asset server: the namespaces and assets it starts with, read from seed.xml.
package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads a seed file into the model:
 * <pre>
 * &lt;seed creator="DOMAIN:USER"&gt;
 *   &lt;namespace path="/a/b" description="…"/&gt;                 (parents are made too)
 *   &lt;asset namespace="/a/b" name="x.txt" type="text/plain" description="…"
 *          collection="true" unique-name-index="true"&gt;
 *     &lt;meta&gt;…metadata documents…&lt;/meta&gt;
 *     &lt;content type="text/plain" [encoding="base64"]&gt;…&lt;/content&gt;
 *     &lt;asset name="…"&gt;…&lt;/asset&gt;                           (a member of this collection asset)
 *   &lt;/asset&gt;
 * &lt;/seed&gt;
 * </pre>
 */
final class Seed {

	private Seed() {
	}

	/** Loads a seed file; a missing file leaves the model as it is. */
	static void load(Model model, Path file) throws IOException {
		if (!Files.exists(file)) {
			return;
		}
		Element seed = Xml.parse(Files.readAllBytes(file)).getDocumentElement();
		String creator = seed.hasAttribute("creator") ? seed.getAttribute("creator") : "system:manager";
		for (Element e : Xml.children(seed, null)) {
			if (e.getNodeName().equals("namespace")) {
				Model.Namespace n = model.namespace(e.getAttribute("path"));
				if (n == null) {
					n = model.createNamespace(e.getAttribute("path"), creator, true, new ArrayList<>());
				}
				n.description = Xml.attribute(e, "description");
			} else if (e.getNodeName().equals("asset")) {
				asset(model, e, e.getAttribute("namespace"), null, creator);
			} else {
				throw new IOException(file + ": unknown element <" + e.getNodeName() + ">");
			}
		}
	}

	/** Drops the text nodes that only indent, below an element. */
	private static Element trim(Element e) {
		for (Node n = e.getFirstChild(); n != null;) {
			Node next = n.getNextSibling();
			if (n.getNodeType() == Node.TEXT_NODE && n.getTextContent().isBlank()) {
				e.removeChild(n);
			} else if (n instanceof Element) {
				trim((Element) n);
			}
			n = next;
		}
		return e;
	}

	private static void asset(Model model, Element e, String namespace, Model.Asset parent, String creator)
		throws IOException {
		if (model.namespace(namespace) == null) {
			model.createNamespace(namespace, creator, true, new ArrayList<>());
		}
		Model.Asset a = model.createAsset(namespace, Xml.attribute(e, "name"), creator);
		if (parent != null) {
			a.parents.add(parent.id);
		}
		a.description = Xml.attribute(e, "description");
		a.collection = "true".equals(e.getAttribute("collection"));
		a.uniqueNameIndex = "true".equals(e.getAttribute("unique-name-index"));
		a.type = Xml.attribute(e, "type");
		Element meta = Xml.child(e, "meta");
		a.meta = meta == null ? "" : Xml.inner(trim(meta)).trim();
		Element content = Xml.child(e, "content");
		if (content != null) {
			String type = content.hasAttribute("type") ? content.getAttribute("type") : model.types.byExtension(a.name);
			String text = content.getTextContent();
			byte[] bytes = "base64".equals(content.getAttribute("encoding"))
				? Base64.getMimeDecoder().decode(text.trim()) : text.strip().getBytes(StandardCharsets.UTF_8);
			String ext = a.name != null && a.name.contains(".") ? a.name.substring(a.name.lastIndexOf('.') + 1)
				: model.types.extension(type);
			model.putContent(a, type, ext, bytes);
			a.type = a.type == null ? type : a.type;
		}
		model.types.use(a.type);
		for (Element m : Xml.children(e, "asset")) {
			asset(model, m, namespace, a, creator);
		}
	}
}
