// Stand-in for the asset server: the services that describe, create, change and destroy assets.
package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * asset.get / exists / create / set / destroy / move, collection membership and counts, content state and
 * checksums, store times, and the MIME types (type.*).
 */
final class AssetServices {

	private final Model model;
	private final Changes changes;
	private final org.w3c.dom.Element docTypes;

	AssetServices(State state) {
		this.model = state.model;
		this.docTypes = state.docTypes;
		this.changes = new Changes(state);
	}

	void register(Services s) {
		s.on("asset.get", this::get);
		s.on("asset.exists", this::exists);
		s.on("asset.create", this::create);
		s.on("asset.set", this::set);
		s.on("asset.destroy", this::destroy);
		s.on("asset.move", this::move);
		s.on("asset.collection.add", this::collectionAdd);
		s.on("asset.collection.count", this::collectionCount);
		s.on("asset.content.state", this::contentState);
		s.on("asset.check.sum.get", this::checksum);
		s.on("asset.content.status", this::contentStatus);
		s.on("asset.server.time", this::serverTime);
		s.on("asset.session.relock", (c, r) -> find(model, c.required("id")));
		// A lock goes with its asset: unlocking one that was destroyed meanwhile is nothing to do.
		s.on("asset.session.unlock", (c, r) -> c.required("id"));
		s.on("type.describe", this::describeType);
		s.on("type.exists", (c, r) -> r.result.add("exists", model.types.get(c.required("type")) != null, "type", c.arg("type")));
		s.on("type.list", this::listTypes);
	}

	/** The asset an id argument names: N, or path=/namespace/name; an error when there is none. */
	static Model.Asset find(Model model, String id) throws Fault {
		Model.Asset a = null;
		if (id.startsWith("path=")) {
			a = model.assetAt(id.substring(5));
		} else {
			try {
				a = model.asset(Long.parseLong(id.substring(id.lastIndexOf('.') + 1)));
			} catch (NumberFormatException e) {
				throw Fault.invalid("Bad asset id: " + id);
			}
		}
		if (a == null) {
			throw Fault.noAsset(id);
		}
		return a;
	}

	/**
	 * asset.get: id, opt. lock (gives a <lock> in the asset), content-as-xml → <asset …/> (see AssetXml);
	 * with an output, the content too.
	 */
	private void get(Call c, Reply r) throws Fault, IOException {
		Model.Asset a = find(model, c.required("id"));
		Element l = c.element("lock");
		String lock = l == null ? null : new XmlOut().add("lock", null, "type", Xml.attribute(l, "type"),
			"timeout", Xml.attribute(l, "timeout"), "owner", c.session.account.name()).toString();
		AssetXml.asset(r.result, model, a, c.flag("content-as-xml", false), lock);
		if (c.outputsMin > 0 && !a.hasContent()) {
			throw Fault.invalid("Asset " + a.id + " has no content");
		}
		if (c.outputsMax > 0 && a.hasContent()) {
			r.output(a.contentType, model.content(a));
		}
	}

	/** asset.exists: id* → <exists id>true|false</exists> for each. */
	private void exists(Call c, Reply r) throws Fault {
		for (String id : c.all("id")) {
			boolean found = id.startsWith("path=") ? model.assetAt(id.substring(5)) != null : exists(id);
			r.result.add("exists", found, "id", id);
		}
	}

	private boolean exists(String id) {
		try {
			return model.asset(Long.parseLong(id)) != null;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * asset.create: namespace[@create], pid[@create] (N or path=…: the collection it joins, taking its
	 * namespace), name, type, description, model, collection[@unique-name-index], licence, meta, link,
	 * ctype, cext, allow-incomplete-meta, allow-invalid-meta (meta is checked against its document types); content
	 * from the first attachment → <id>N</id>.
	 */
	private void create(Call c, Reply r) throws Fault, IOException {
		Model.Asset parent = null;
		String namespace = null;
		Element pid = c.element("pid");
		if (pid != null) {
			String id = pid.getTextContent().trim();
			boolean make = "true".equals(pid.getAttribute("create"));
			if (make && id.startsWith("path=") && model.assetAt(id.substring(5)) == null) {
				String path = Model.normal(id.substring(5));
				if (model.namespace(path) != null) {
					namespace = path;
				} else {
					parent = collectionAt(path, c.session.account.name());
				}
			} else {
				parent = find(model, id);
			}
			if (parent != null && !parent.collection) {
				throw Fault.invalid("Asset " + parent.id + " is not a collection");
			}
		}
		if (parent != null) {
			namespace = parent.namespace;
		} else if (namespace == null) {
			Element ns = c.element("namespace");
			namespace = ns == null ? "/" : Model.normal(ns.getTextContent());
			if (model.namespace(namespace) == null) {
				if (ns == null || !"true".equals(ns.getAttribute("create"))) {
					throw Fault.noNamespace(namespace);
				}
				createNamespace(namespace, c.session.account.name());
			}
		}
		String name = c.arg("name");
		checkName(name, namespace, parent, null);
		checkMeta(c);
		Model.Asset a = model.createAsset(namespace, name, c.session.account.name());
		if (parent != null) {
			a.parents.add(parent.id);
		}
		a.description = c.arg("description");
		a.model = c.arg("model");
		a.licence = c.flag("licence", false);
		for (Element e : Xml.children(c.args, "collection")) {
			a.collection |= !e.getTextContent().trim().equals("false");
			a.uniqueNameIndex |= "true".equals(e.getAttribute("unique-name-index"));
		}
		Element link = c.element("link");
		a.link = link == null ? null : Xml.text(link, "posix-symlink");
		a.meta = meta(a.meta, c.element("meta"), true);
		a.type = c.arg("type");
		content(c, a);
		model.types.use(a.type);
		changes.assetCreated(a);
		r.result.add("id", a.id);
	}

	/** Makes a namespace and its missing parents, posting their events. */
	private void createNamespace(String path, String creator) {
		List<Model.Namespace> made = new ArrayList<>();
		model.createNamespace(path, creator, true, made);
		for (Model.Namespace n : made) {
			changes.namespaceCreated(n.path);
		}
	}

	/** The collection asset at a path, made (with those above it) when missing (pid create="true"). */
	private Model.Asset collectionAt(String path, String creator) throws Fault {
		Model.Asset a = model.assetAt(path);
		if (a != null) {
			return a;
		}
		String up = Model.parent(path);
		Model.Asset parent = null;
		String namespace = up;
		if (model.namespace(up) == null) {
			parent = collectionAt(up, creator);
			namespace = parent.namespace;
		}
		a = model.createAsset(namespace, path.substring(path.lastIndexOf('/') + 1), creator);
		a.collection = true;
		a.uniqueNameIndex = true;
		if (parent != null) {
			a.parents.add(parent.id);
		}
		changes.assetCreated(a);
		return a;
	}

	/**
	 * A name must be free among the assets beside it: the members of a collection with a unique name index,
	 * or the namespace's assets that are no collection's member.
	 */
	private void checkName(String name, String namespace, Model.Asset parent, Model.Asset self) throws Fault {
		if (name == null) {
			return;
		}
		if (name.isEmpty() || name.contains("/")) {
			throw Fault.invalid("Bad asset name: '" + name + "'");
		}
		List<Model.Asset> beside = parent == null ? model.roots(namespace)
			: parent.uniqueNameIndex ? model.members(parent.id) : List.of();
		for (Model.Asset b : beside) {
			if (b != self && name.equals(b.name)) {
				throw Fault.invalid("An asset named '" + name + "' already exists in " + (parent == null ? namespace
					: "collection " + parent.id));
			}
		}
	}

	/**
	 * Stores the first attachment (if any) as the content: its MIME type is ctype, else the record's type
	 * (unless it is the generic octet-stream), else the type argument, else the one of the name's extension.
	 * An asset without a type takes its content's. True when content was stored.
	 */
	private boolean content(Call c, Model.Asset a) throws Fault, IOException {
		if (c.element("url") != null) {
			throw Fault.invalid("Content by reference (url) is not supported by the stand-in");
		}
		if (c.attachments.isEmpty()) {
			return false;
		}
		Call.Attachment att = c.attachments.get(0);
		String ext = c.arg("cext");
		if (ext == null && a.name != null && a.name.contains(".")) {
			ext = a.name.substring(a.name.lastIndexOf('.') + 1);
		}
		String type = c.arg("ctype");
		if (type == null && att.type != null && !att.type.isEmpty() && !att.type.equals("application/octet-stream")) {
			type = att.type;
		}
		if (type == null) {
			type = c.arg("type");
		}
		if (type == null) {
			type = model.types.byExtension(ext);
		}
		if (type == null) {
			type = "application/octet-stream";
		}
		model.putContent(a, type, ext == null ? model.types.extension(type) : ext, att.data);
		if (a.type == null) {
			a.type = type;
		}
		return true;
	}

	/** The call's metadata against its document types, as allow-incomplete-meta and allow-invalid-meta allow. */
	private void checkMeta(Call c) throws Fault {
		MetadataServices.check(docTypes, c.element("meta"), c.flag("allow-incomplete-meta", false),
			c.flag("allow-invalid-meta", false));
	}

	/**
	 * Merges metadata documents: each new document replaces the old ones of the same name, the rest stay;
	 * with replaceAll only the new ones are kept. Null new metadata leaves it as it is.
	 */
	static String meta(String old, Element newMeta, boolean replaceAll) throws IOException {
		if (newMeta == null) {
			return old;
		}
		if (replaceAll || old.isEmpty()) {
			return Xml.inner(newMeta).trim();
		}
		Document d = Xml.parse(("<meta>" + old + "</meta>").getBytes(StandardCharsets.UTF_8));
		Element kept = d.getDocumentElement();
		for (Element doc : Xml.children(newMeta, null)) {
			for (Element o : Xml.children(kept, doc.getNodeName())) {
				kept.removeChild(o);
			}
			Node copy = d.importNode(doc, true);
			kept.appendChild(copy);
		}
		return Xml.inner(kept).trim();
	}

	/**
	 * asset.set: id, opt. name, type, description, model, meta (checked as in create; merged, or replaced with
	 * replace-all-meta), allow-incomplete-meta, allow-invalid-meta,
	 * content from the first attachment → <version id [changed-or-created="true"]>V</version>; the version
	 * goes up only when something changed.
	 */
	private void set(Call c, Reply r) throws Fault, IOException {
		Model.Asset a = find(model, c.required("id"));
		String oldName = a.name;
		String before = snapshot(a);
		String name = c.arg("name");
		if (name != null && !name.equals(a.name)) {
			checkName(name, a.namespace, a.parents.isEmpty() ? null : model.asset(a.parents.iterator().next()), a);
			a.name = name;
		}
		a.type = c.arg("type") == null ? a.type : c.arg("type");
		a.description = c.arg("description") == null ? a.description : c.arg("description");
		a.model = c.arg("model") == null ? a.model : c.arg("model");
		checkMeta(c);
		a.meta = meta(a.meta, c.element("meta"), c.flag("replace-all-meta", false));
		boolean changed = content(c, a) || !before.equals(snapshot(a));
		if (changed) {
			model.types.use(a.type);
			model.touch(a, c.session.account.name());
			changes.assetChanged(a, Objects.equals(oldName, a.name) ? "modify" : "rename");
		}
		r.result.add("version", a.version, "id", String.valueOf(a.id), "changed-or-created", changed ? "true" : null);
	}

	private static String snapshot(Model.Asset a) {
		return a.name + "\n" + a.type + "\n" + a.description + "\n" + a.model + "\n" + a.meta;
	}

	/** asset.destroy: id, opt. members (a collection's members too, all the way down), imc (ignored). */
	private void destroy(Call c, Reply r) throws Fault, IOException {
		Model.Asset a = find(model, c.required("id"));
		destroy(a, c.flag("members", false));
	}

	private void destroy(Model.Asset a, boolean members) throws IOException {
		if (members && a.collection) {
			for (Model.Asset m : model.members(a.id)) {
				if (model.asset(m.id) != null) {
					// Its collection goes too, so only the member's other collections hear of it.
					m.parents.remove(a.id);
					destroy(m, true);
				}
			}
		}
		model.destroy(a);
		changes.assetDestroyed(a);
	}

	/** The assets a call names with id* and where, each once. */
	private List<Model.Asset> targets(Call c) throws Fault, IOException {
		Set<Model.Asset> set = new LinkedHashSet<>();
		for (String id : c.all("id")) {
			set.add(find(model, id));
		}
		if (c.arg("where") != null) {
			set.addAll(new Where(model, c.arg("where")).select());
		}
		return new ArrayList<>(set);
	}

	/**
	 * asset.move: id + name renames; id* / where + to (a collection id) moves into that collection (out of
	 * any other); id* / where + namespace[@remove-from-parent] moves to that namespace (out of every
	 * collection when remove-from-parent is true). A collection's members follow it to the new namespace.
	 */
	private void move(Call c, Reply r) throws Fault, IOException {
		List<Model.Asset> assets = targets(c);
		if (c.arg("name") != null) {
			if (assets.size() != 1) {
				throw Fault.invalid("A rename needs exactly one asset");
			}
			Model.Asset a = assets.get(0);
			checkName(c.arg("name"), a.namespace, a.parents.isEmpty() ? null : model.asset(a.parents.iterator().next()), a);
			a.name = c.arg("name");
			model.touch(a, c.session.account.name());
			changes.assetChanged(a, "rename");
		} else if (c.arg("to") != null) {
			Model.Asset to = find(model, c.arg("to"));
			if (!to.collection) {
				throw Fault.invalid("Asset " + to.id + " is not a collection");
			}
			for (Model.Asset a : assets) {
				if (a == to || model.inCollection(to, a.id, true)) {
					throw Fault.invalid("Asset " + a.id + " can't move into itself");
				}
				checkName(a.name, to.namespace, to, a);
				for (long p : a.parents) {
					changes.membership(p, a, "collection_remove");
				}
				a.parents.clear();
				a.parents.add(to.id);
				setNamespace(a, to.namespace);
				model.touch(a, c.session.account.name());
				changes.membership(to.id, a, "collection_add");
				changes.assetChanged(a, "modify");
			}
		} else {
			Element ns = c.element("namespace");
			if (ns == null) {
				throw Fault.invalid("asset.move needs name, to or namespace");
			}
			String path = Model.normal(ns.getTextContent());
			if (model.namespace(path) == null) {
				throw Fault.noNamespace(path);
			}
			boolean leave = "true".equals(ns.getAttribute("remove-from-parent"));
			for (Model.Asset a : assets) {
				String from = a.namespace;
				if (leave) {
					for (long p : a.parents) {
						changes.membership(p, a, "collection_remove");
					}
					a.parents.clear();
				}
				checkName(a.name, path, null, a);
				setNamespace(a, path);
				model.touch(a, c.session.account.name());
				changes.members(from);
				changes.assetChanged(a, "modify");
			}
		}
	}

	/** Puts an asset, and the members of a collection all the way down, in a namespace. */
	private void setNamespace(Model.Asset a, String namespace) {
		a.namespace = namespace;
		if (a.collection) {
			for (Model.Asset m : model.members(a.id)) {
				if (!m.namespace.equals(namespace)) {
					setNamespace(m, namespace);
				}
			}
		}
	}

	/** asset.collection.add: id (a collection), member* and/or where, ignore-errors → they become its members. */
	private void collectionAdd(Call c, Reply r) throws Fault, IOException {
		Model.Asset to = find(model, c.required("id"));
		if (!to.collection) {
			throw Fault.invalid("Asset " + to.id + " is not a collection");
		}
		boolean ignore = c.flag("ignore-errors", false);
		Set<Model.Asset> members = new LinkedHashSet<>();
		for (String id : c.all("member")) {
			try {
				members.add(find(model, id));
			} catch (Fault f) {
				if (!ignore) {
					throw f;
				}
			}
		}
		if (c.arg("where") != null) {
			members.addAll(new Where(model, c.arg("where")).select());
		}
		for (Model.Asset m : members) {
			if (m == to || model.inCollection(to, m.id, true) || m.parents.contains(to.id)) {
				if (ignore) {
					continue;
				}
				throw Fault.invalid("Asset " + m.id + " can't be added to collection " + to.id);
			}
			m.parents.add(to.id);
			changes.membership(to.id, m, "collection_add");
		}
		model.tick();
	}

	/**
	 * asset.collection.count: id* → <count> collections and <acount> assets among their members, all the way
	 * down.
	 */
	private void collectionCount(Call c, Reply r) throws Fault {
		long count = 0;
		long acount = 0;
		for (String id : c.all("id")) {
			Model.Asset coll = find(model, id);
			for (Model.Asset a : model.assets()) {
				if (model.inCollection(a, coll.id, true)) {
					count += a.collection ? 1 : 0;
					acount++;
				}
			}
		}
		r.result.add("count", count).add("acount", acount);
	}

	/**
	 * asset.content.state: id (N or path=…) → <exists>, and for content <csum length>HEX</csum>, for a link
	 * <link>TARGET</link>; an absent asset gives <exists>false</exists>.
	 */
	private void contentState(Call c, Reply r) throws Fault {
		Model.Asset a;
		try {
			a = find(model, c.required("id"));
		} catch (Fault f) {
			if (!f.error.equals(Fault.ASSET_NOT_FOUND)) {
				throw f;
			}
			r.result.add("exists", false);
			return;
		}
		r.result.add("exists", true);
		if (a.hasContent()) {
			r.result.add("csum", hex(a.contentCsum), "length", String.valueOf(a.contentSize));
		}
		if (a.link != null) {
			r.result.add("link", a.link);
		}
	}

	/** asset.check.sum.get: id → <csum id>HEX</csum> (CRC-32 of the content), nothing without content. */
	private void checksum(Call c, Reply r) throws Fault {
		Model.Asset a = find(model, c.required("id"));
		if (a.hasContent()) {
			r.result.add("csum", hex(a.contentCsum), "id", String.valueOf(a.id));
		}
	}

	static String hex(long csum) {
		return Long.toHexString(csum).toUpperCase();
	}

	/** asset.content.status: id → <asset id><state>online | no content</state></asset>. */
	private void contentStatus(Call c, Reply r) throws Fault {
		Model.Asset a = find(model, c.required("id"));
		r.result.push("asset", "id", String.valueOf(a.id)).add("state", a.hasContent() ? "online" : "no content").pop();
	}

	/** asset.server.time: id* → <stime id>STIME</stime> for each asset that exists. */
	private void serverTime(Call c, Reply r) throws Fault {
		for (String id : c.all("id")) {
			if (exists(id)) {
				Model.Asset a = model.asset(Long.parseLong(id));
				r.result.add("stime", a.stime, "id", id);
			}
		}
	}

	/** type.describe: type → <type name><mime-type/><description/><extension/>*</type>. */
	private void describeType(Call c, Reply r) throws Fault {
		Types.Type t = model.types.get(c.required("type"));
		if (t == null) {
			throw Fault.notFound("Type '" + c.arg("type") + "'");
		}
		r.result.push("type", "name", t.name).add("mime-type", t.name).add("description", t.description);
		for (String e : t.extensions) {
			r.result.add("extension", e);
		}
		r.result.pop();
	}

	/** type.list → <type>NAME</type>*. */
	private void listTypes(Call c, Reply r) {
		for (Types.Type t : model.types.all()) {
			r.result.add("type", t.name);
		}
	}
}
