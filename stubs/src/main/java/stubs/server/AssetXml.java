// Stand-in for the asset server: how namespaces and assets are written in replies, and paths read back out.
package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * The <namespace> of asset.namespace.describe and the <asset> of asset.get, and a small path language
 * (steps of element names, "*", "prefix:*", a last "@attribute") to select values out of them.
 */
final class AssetXml {

	static final String[] NAMESPACE_ACCESS = {"administer", "rename", "modify", "create", "access", "destroy",
		"create-assets", "access-assets", "modify-assets", "destroy-assets", "access-asset-content",
		"modify-asset-content"};
	static final String[] ASSET_ACCESS = {"administer", "access", "modify", "destroy", "access-content",
		"modify-content", "create-collections", "modify-collections", "destroy-collections", "create-assets",
		"access-assets", "modify-assets", "destroy-assets", "access-asset-content", "modify-asset-content"};

	private AssetXml() {
	}

	/** A date as replies write it: dd-MMM-yyyy HH:mm:ss, English month names, local time. */
	static String date(Date d) {
		return new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH).format(d);
	}

	/** Reads dd-MMM-yyyy HH:mm:ss or dd-MMM-yyyy; null when it is neither. */
	static Date parseDate(String s) {
		for (String pattern : new String[] {"dd-MMM-yyyy HH:mm:ss", "dd-MMM-yyyy"}) {
			SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
			f.setLenient(false);
			try {
				return f.parse(s.trim());
			} catch (ParseException e) {
				// try the next pattern
			}
		}
		return null;
	}

	/** <name><domain/><user/></name> for an actor DOMAIN:USER; nothing for null. */
	static void user(XmlOut out, String name, String actor) {
		if (actor == null) {
			return;
		}
		int colon = actor.indexOf(':');
		out.push(name).add("domain", actor.substring(0, Math.max(colon, 0))).add("user", actor.substring(colon + 1)).pop();
	}

	/** <access> with every flag true: the stand-in's users may do everything. */
	static void access(XmlOut out, String[] flags) {
		out.push("access");
		for (String f : flags) {
			out.add(f, true);
		}
		out.pop();
	}

	/** The <namespace> element of asset.namespace.describe. */
	static void namespace(XmlOut out, Model.Namespace n) {
		out.push("namespace", "id", String.valueOf(n.id));
		out.add("path", n.path).add("name", n.name());
		if (n.description != null) {
			out.add("description", n.description);
		}
		out.add("ctime", date(n.ctime)).add("mtime", date(n.mtime));
		user(out, "creator", n.creator);
		if (n.store != null) {
			out.add("store", n.store);
		}
		if (n.model != null) {
			out.add("model", n.model);
		}
		access(out, NAMESPACE_ACCESS);
		out.pop();
	}

	/**
	 * The <asset> element of asset.get; with contentXml, XML content is included parsed, as content/xml.
	 * The extra XML (or null) goes at its end.
	 */
	static void asset(XmlOut out, Model model, Model.Asset a, boolean contentXml, String extra) throws IOException {
		out.push("asset", "id", String.valueOf(a.id), "version", String.valueOf(a.version),
			"collection", String.valueOf(a.collection), "licence", a.licence ? "true" : null);
		out.add("namespace", a.namespace, "id", String.valueOf(model.namespace(a.namespace).id));
		out.add("path", model.path(a));
		if (a.name != null) {
			out.add("name", a.name);
		}
		if (a.description != null) {
			out.add("description", a.description);
		}
		if (a.type != null) {
			out.add("type", a.type);
		}
		if (a.model != null) {
			out.add("model", a.model);
		}
		out.add("ctime", date(a.ctime)).add("mtime", date(a.mtime)).add("stime", a.stime);
		user(out, "creator", a.creator);
		user(out, "modifier", a.modifier);
		access(out, ASSET_ACCESS);
		for (long p : a.parents) {
			out.add("parent", p);
		}
		// Every asset has its <meta>, empty when it holds no metadata document.
		out.push("meta").raw(a.meta).pop();
		if (a.link != null) {
			out.push("link").add("posix-symlink", a.link).pop();
		}
		if (a.hasContent()) {
			out.push("content", "id", String.valueOf(a.contentVersion));
			out.add("type", a.contentType, "ext", a.contentExt);
			out.add("size", a.contentSize).add("csum", Long.toHexString(a.contentCsum).toUpperCase(), "base", "16");
			out.add("ctime", date(a.contentTime)).add("store", "local").add("state", "online");
			if (contentXml && a.contentType != null && a.contentType.contains("xml")) {
				out.push("xml").raw(Xml.inner(Xml.parse(model.content(a)))).pop();
			}
			out.pop();
		}
		if (a.collection) {
			List<Model.Asset> members = model.members(a.id);
			boolean leaf = members.stream().noneMatch(m -> m.collection);
			out.push("collection", "unique-name-index", String.valueOf(a.uniqueNameIndex));
			out.add("leaf", leaf).add("unique-name-index", a.uniqueNameIndex).add("store", "local").pop();
			out.push("members").add("static", members.size()).pop();
		}
		if (extra != null) {
			out.raw(extra);
		}
		out.pop();
	}

	/** The <asset> element of an asset as a DOM element, to select values from. */
	static Element dom(Model model, Model.Asset a) throws IOException {
		XmlOut out = new XmlOut();
		asset(out, model, a, false, null);
		return Xml.parse(out.toString().getBytes(StandardCharsets.UTF_8)).getDocumentElement();
	}

	/**
	 * The values a path selects below an element: the trimmed text of each element reached, or the value of
	 * the attribute named by a last "@name" step. Steps: a name, "*", or "prefix:*".
	 */
	static List<String> select(Element from, String path) {
		List<Element> at = new ArrayList<>();
		at.add(from);
		List<String> values = new ArrayList<>();
		String[] steps = path.trim().split("/");
		for (int i = 0; i < steps.length; i++) {
			String step = steps[i].trim();
			if (step.isEmpty() || step.equals(".")) {
				continue;
			}
			if (step.startsWith("@")) {
				for (Element e : at) {
					if (i == steps.length - 1 && e.hasAttribute(step.substring(1))) {
						values.add(e.getAttribute(step.substring(1)));
					}
				}
				return values;
			}
			List<Element> next = new ArrayList<>();
			for (Element e : at) {
				for (Element c : Xml.children(e, null)) {
					String name = c.getNodeName();
					if (step.equals("*") || step.equals(name)
						|| (step.endsWith(":*") && name.startsWith(step.substring(0, step.length() - 1)))) {
						next.add(c);
					}
				}
			}
			at = next;
		}
		for (Element e : at) {
			values.add(e.getTextContent().trim());
		}
		return values;
	}
}
