// Stand-in for the asset server: the namespace tree services.
package stubs.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Element;

/**
 * asset.namespace.* and asset.collection.list / store.name: the tree of namespaces and collection assets.
 */
final class NamespaceServices {

	private final State state;
	private final Model model;
	private final Changes changes;

	NamespaceServices(State state) {
		this.state = state;
		this.model = state.model;
		this.changes = new Changes(state);
	}

	void register(Services s) {
		s.on("asset.namespace.describe", this::describe);
		s.on("asset.namespace.exists", (c, r) -> r.result.add("exists", model.namespace(c.required("namespace")) != null,
			"namespace", c.arg("namespace")));
		s.on("asset.namespace.list", this::list);
		s.on("asset.collection.list", this::collectionList);
		s.on("asset.namespace.create", this::create);
		s.on("asset.namespace.destroy", this::destroy);
		s.on("asset.namespace.rename", this::rename);
		s.on("asset.namespace.move", this::move);
		s.on("asset.namespace.update", this::update);
		s.on("asset.namespace.count", this::count);
		s.on("asset.namespace.store.name", (c, r) -> r.result.add("store", store(namespace(c), c.flag("traverse", false))));
		s.on("asset.collection.store.name", (c, r) -> r.result.add("store",
			store(model.namespace(AssetServices.find(model, c.required("id")).namespace), true)));
	}

	/** The namespace the argument "namespace" names; an error when there is none. */
	private Model.Namespace namespace(Call c) throws Fault {
		Model.Namespace n = model.namespace(c.required("namespace"));
		if (n == null) {
			throw Fault.noNamespace(c.arg("namespace"));
		}
		return n;
	}

	/** A namespace's store; with traverse, the nearest one set above it when it has none. */
	private String store(Model.Namespace n, boolean traverse) {
		while (n.store == null && traverse && !n.path.equals("/")) {
			n = model.namespace(Model.parent(n.path));
		}
		return n.store;
	}

	/** asset.namespace.describe: namespace → <namespace id><path/><name/>…<access/></namespace>. */
	private void describe(Call c, Reply r) throws Fault {
		AssetXml.namespace(r.result, namespace(c));
	}

	/** asset.namespace.list: namespace → <namespace path><namespace leaf>CHILD NAME</namespace>*</namespace>. */
	private void list(Call c, Reply r) throws Fault {
		Model.Namespace n = namespace(c);
		r.result.push("namespace", "path", n.path);
		for (Model.Namespace child : model.children(n.path)) {
			r.result.add("namespace", child.name(), "leaf", String.valueOf(model.children(child.path).isEmpty()));
		}
		r.result.pop();
	}

	/**
	 * asset.collection.list: namespace (its child namespaces and the collection assets that are no other's
	 * member) or id of a collection asset (its member collections) → <collection path><collection type id
	 * name leaf acl [unique-name-index]/>*</collection>. Everything in one reply.
	 */
	private void collectionList(Call c, Reply r) throws Fault {
		List<Model.Asset> collections = new ArrayList<>();
		if (c.arg("id") != null) {
			Model.Asset a = AssetServices.find(model, c.arg("id"));
			r.result.push("collection", "path", model.path(a), "id", String.valueOf(a.id));
			collections.addAll(model.members(a.id));
		} else {
			Model.Namespace n = namespace(c);
			r.result.push("collection", "path", n.path);
			for (Model.Namespace child : model.children(n.path)) {
				boolean leaf = model.children(child.path).isEmpty() && model.roots(child.path).stream().noneMatch(a -> a.collection);
				r.result.add("collection", null, "type", "namespace", "id", String.valueOf(child.id), "name", child.name(),
					"leaf", String.valueOf(leaf), "acl", "false");
			}
			collections.addAll(model.roots(n.path));
		}
		for (Model.Asset a : collections) {
			if (a.collection) {
				boolean leaf = model.members(a.id).stream().noneMatch(m -> m.collection);
				r.result.add("collection", null, "type", "asset", "id", String.valueOf(a.id),
					"name", a.name == null ? String.valueOf(a.id) : a.name, "leaf", String.valueOf(leaf), "acl", "false",
					"unique-name-index", String.valueOf(a.uniqueNameIndex));
			}
		}
		r.result.pop();
	}

	/**
	 * asset.namespace.create: namespace (@all="true" makes missing parents), opt. description, store,
	 * store-policy, model. An error when it exists or (without all) its parent does not.
	 */
	private void create(Call c, Reply r) throws Fault {
		Element ns = c.element("namespace");
		if (ns == null) {
			throw Fault.missing("namespace");
		}
		String path = Model.normal(ns.getTextContent());
		if (model.namespace(path) != null) {
			throw Fault.invalid("Namespace '" + path + "' already exists");
		}
		List<Model.Namespace> made = new ArrayList<>();
		Model.Namespace n = model.createNamespace(path, c.session.account.name(), "true".equals(ns.getAttribute("all")), made);
		if (n == null) {
			throw Fault.noNamespace(Model.parent(path));
		}
		n.description = c.arg("description");
		n.store = c.arg("store");
		n.model = c.arg("model");
		for (Model.Namespace m : made) {
			changes.namespaceCreated(m.path);
		}
	}

	/** asset.namespace.destroy: namespace → it, everything below it and their assets are gone. */
	private void destroy(Call c, Reply r) throws Fault, IOException {
		Model.Namespace n = namespace(c);
		if (n.path.equals("/")) {
			throw Fault.invalid("The root namespace can't be destroyed");
		}
		// Its assets go with it; the namespace's event tells the tree and lists.
		model.destroyNamespace(n);
		changes.namespaceDestroyed(n.path);
	}

	/** asset.namespace.rename: namespace, name → the same parent, a new last name. */
	private void rename(Call c, Reply r) throws Fault {
		Model.Namespace n = namespace(c);
		String name = c.required("name");
		if (name.isEmpty() || name.contains("/")) {
			throw Fault.invalid("Bad namespace name: '" + name + "'");
		}
		moveTo(n, (Model.parent(n.path).equals("/") ? "" : Model.parent(n.path)) + "/" + name);
	}

	/** asset.namespace.move: namespace, to (the new parent) → the same name under another parent. */
	private void move(Call c, Reply r) throws Fault {
		Model.Namespace n = namespace(c);
		Model.Namespace to = model.namespace(c.required("to"));
		if (to == null) {
			throw Fault.noNamespace(c.arg("to"));
		}
		moveTo(n, (to.path.equals("/") ? "" : to.path) + "/" + n.name());
	}

	private void moveTo(Model.Namespace n, String path) throws Fault {
		String from = n.path;
		if (!model.moveNamespace(n, path)) {
			throw Fault.invalid("Namespace '" + from + "' can't become '" + path + "'");
		}
		if (Model.parent(from).equals(Model.parent(n.path))) {
			changes.namespaceRenamed(from, n.path);
		} else {
			changes.namespaceMoved(from, n.path);
		}
	}

	/** asset.namespace.update: namespace, description (empty or absent clears it). */
	private void update(Call c, Reply r) throws Fault {
		Model.Namespace n = namespace(c);
		String d = c.arg("description");
		n.description = d == null || d.isEmpty() ? null : d;
		n.mtime = new Date();
		model.tick();
		changes.namespaceModified(n.path);
	}

	/**
	 * asset.namespace.count: namespace*, acount → <count> the given namespaces and those below them, <acount>
	 * assets in them and below.
	 */
	private void count(Call c, Reply r) throws Fault {
		long count = 0;
		long acount = 0;
		for (String path : c.all("namespace")) {
			Model.Namespace n = model.namespace(path);
			if (n == null) {
				throw Fault.noNamespace(path);
			}
			count += 1 + model.descendants(n.path).size();
			acount += model.assets().stream().filter(a -> Model.within(a.namespace, n.path)).count();
		}
		r.result.add("count", count).add("acount", acount);
	}
}
