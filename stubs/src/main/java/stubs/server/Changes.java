// Stand-in for the asset server: the events it posts when namespaces and assets change.
package stubs.server;

/**
 * Posts events in the shape system.events.next returns them. Namespace events: object = the namespace
 * (with @leaf, @acl), child = a namespace path (or, for root_collection_*, an asset id), action. Asset
 * events: object = the asset id (a collection's, for its members), child = the member's id, action; a
 * collection whose members changed also gets "members" (no child), as a namespace does.
 */
final class Changes {

	private final State state;

	Changes(State state) {
		this.state = state;
	}

	private void namespace(String object, Object child, String action) {
		state.post(new Event("namespace", object, "leaf", "false", "acl", "false").with("child", child).with("action", action));
	}

	private void asset(long object, Object child, String action) {
		state.post(new Event("asset", String.valueOf(object)).with("child", child).with("action", action));
	}

	void namespaceCreated(String path) {
		namespace(Model.parent(path), path, "create");
	}

	void namespaceDestroyed(String path) {
		namespace(Model.parent(path), path, "destroy");
	}

	/** A rename: object = the old path, child = the new one. */
	void namespaceRenamed(String from, String to) {
		namespace(from, to, "rename");
	}

	/** A move to another parent: the old parent loses it (destroy), the new parent gains it (create). */
	void namespaceMoved(String from, String to) {
		namespaceDestroyed(from);
		namespaceCreated(to);
	}

	void namespaceModified(String path) {
		namespace(path, null, "modify");
	}

	/** The assets of a namespace changed (lists of it reload). */
	void members(String namespace) {
		namespace(namespace, null, "members");
	}

	/** The members of a collection asset changed (lists of it reload). */
	private void members(long collection) {
		asset(collection, null, "members");
	}

	void assetCreated(Model.Asset a) {
		asset(a.id, null, "create");
		for (long p : a.parents) {
			asset(p, a.id, "create");
			members(p);
		}
		if (a.collection && a.parents.isEmpty()) {
			namespace(a.namespace, a.id, "root_collection_create");
		}
		members(a.namespace);
	}

	/**
	 * An asset was destroyed: its collections (object, with the asset as child) and its namespace hear of it;
	 * the asset itself is gone, so nothing watches it any more.
	 */
	void assetDestroyed(Model.Asset a) {
		for (long p : a.parents) {
			asset(p, a.id, "destroy");
			members(p);
		}
		if (a.collection && a.parents.isEmpty()) {
			namespace(a.namespace, a.id, "root_collection_destroy");
		}
		members(a.namespace);
	}

	/** An asset changed: action modify or rename. */
	void assetChanged(Model.Asset a, String action) {
		asset(a.id, null, action);
		members(a.namespace);
	}

	/** An asset joined (collection_add) or left (collection_remove) a collection. */
	void membership(long collection, Model.Asset member, String action) {
		asset(collection, member.id, action);
		members(collection);
	}
}
