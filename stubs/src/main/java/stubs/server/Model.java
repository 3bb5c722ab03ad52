// Stand-in for the asset server: its namespaces, assets and their content.
package stubs.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.zip.CRC32;

/**
 * The asset part of the state: a tree of namespaces under "/", assets in them (a collection asset holds
 * member assets, which name it as a parent), and content bytes kept in memory or in a folder. Every change
 * takes the next store time (stime).
 */
final class Model {

	/**
	 * A namespace: a node of the tree, named by its path.
	 */
	static final class Namespace {
		final long id;
		String path;
		final Date ctime = new Date();
		Date mtime = ctime;
		final String creator;
		String description;
		String store;
		String model;

		Namespace(long id, String path, String creator) {
			this.id = id;
			this.path = path;
			this.creator = creator;
		}

		/** The last part of the path ("/" for the root). */
		String name() {
			return path.equals("/") ? "/" : path.substring(path.lastIndexOf('/') + 1);
		}
	}

	/**
	 * An asset: an item of a namespace, maybe named, maybe a collection, maybe with content.
	 */
	static final class Asset {
		final long id;
		int version = 1;
		long stime;
		String namespace;
		String name;
		String type;
		String description;
		String model;
		boolean collection;
		boolean uniqueNameIndex;
		boolean licence;
		final Date ctime = new Date();
		Date mtime = ctime;
		final String creator;
		String modifier;
		/** The XML inside <meta>, "" for none. */
		String meta = "";
		/** A posix symlink target, or null. */
		String link;
		String contentType;
		String contentExt;
		long contentSize = -1;
		long contentCsum;
		int contentVersion;
		Date contentTime;
		/** The collection assets it is a member of. */
		final Set<Long> parents = new TreeSet<>();

		Asset(long id, String namespace, String name, String creator) {
			this.id = id;
			this.namespace = namespace;
			this.name = name;
			this.creator = creator;
		}

		boolean hasContent() {
			return contentSize >= 0;
		}
	}

	/** The MIME types known. */
	final Types types = new Types();
	private final Map<String, Namespace> namespaces = new TreeMap<>();
	private final Map<Long, Asset> assets = new TreeMap<>();
	private final Map<Long, byte[]> memory = new HashMap<>();
	private final Path contentDir;
	private long nextId = 1;
	private long stime = 1;

	/** A model holding just the root namespace; content goes to contentDir, or memory when it is null. */
	Model(Path contentDir) {
		this.contentDir = contentDir;
		Namespace root = new Namespace(nextId++, "/", null);
		root.store = "local";
		namespaces.put("/", root);
	}

	/** The next store time: every change takes one. */
	long tick() {
		return ++stime;
	}

	/** The last store time given out. */
	long stime() {
		return stime;
	}

	// Namespaces

	/** The namespace at a path (normalised first), or null. */
	Namespace namespace(String path) {
		return path == null ? null : namespaces.get(normal(path));
	}

	/**
	 * Creates a namespace; with all, missing parents too. Null when the path is taken or, without all, the
	 * parent is missing. The list receives each namespace made, parents first.
	 */
	Namespace createNamespace(String path, String creator, boolean all, List<Namespace> made) {
		path = normal(path);
		if (namespaces.containsKey(path)) {
			return null;
		}
		if (namespace(parent(path)) == null && (!all || createNamespace(parent(path), creator, true, made) == null)) {
			return null;
		}
		Namespace n = new Namespace(nextId++, path, creator);
		namespaces.put(path, n);
		made.add(n);
		tick();
		return n;
	}

	/** The namespaces directly under a path, in name order. */
	List<Namespace> children(String path) {
		List<Namespace> list = new ArrayList<>();
		for (Namespace n : namespaces.values()) {
			if (!n.path.equals("/") && parent(n.path).equals(path)) {
				list.add(n);
			}
		}
		return list;
	}

	/** The namespaces strictly below a path. */
	List<Namespace> descendants(String path) {
		List<Namespace> list = new ArrayList<>();
		for (Namespace n : namespaces.values()) {
			if (!n.path.equals(path) && within(n.path, path)) {
				list.add(n);
			}
		}
		return list;
	}

	/**
	 * Destroys a namespace, those below it and their assets; returns the assets destroyed.
	 */
	List<Asset> destroyNamespace(Namespace n) throws IOException {
		List<Asset> gone = new ArrayList<>();
		for (Asset a : new ArrayList<>(assets.values())) {
			if (within(a.namespace, n.path)) {
				destroy(a);
				gone.add(a);
			}
		}
		namespaces.values().removeIf(x -> within(x.path, n.path));
		tick();
		return gone;
	}

	/**
	 * Gives a namespace, those below it and their assets a new path (rename or move). False when the new
	 * path is taken, its parent is missing, or it lies inside the old one.
	 */
	boolean moveNamespace(Namespace n, String to) {
		String from = n.path;
		to = normal(to);
		if (from.equals("/") || namespaces.containsKey(to) || namespace(parent(to)) == null || within(to, from)) {
			return false;
		}
		for (Namespace x : new ArrayList<>(namespaces.values())) {
			if (within(x.path, from)) {
				namespaces.remove(x.path);
				x.path = to + x.path.substring(from.length());
				namespaces.put(x.path, x);
			}
		}
		for (Asset a : assets.values()) {
			if (within(a.namespace, from)) {
				a.namespace = to + a.namespace.substring(from.length());
			}
		}
		n.mtime = new Date();
		tick();
		return true;
	}

	// Assets

	/** The asset with an id, or null. */
	Asset asset(long id) {
		return assets.get(id);
	}

	/** All assets, in id order. */
	Collection<Asset> assets() {
		return assets.values();
	}

	/** Creates an asset in an existing namespace; null when the namespace is missing. */
	Asset createAsset(String namespace, String name, String creator) {
		if (namespace(namespace) == null) {
			return null;
		}
		Asset a = new Asset(nextId++, normal(namespace), name, creator);
		a.stime = tick();
		assets.put(a.id, a);
		return a;
	}

	/** Marks an asset changed: a new version, modification time and store time. */
	void touch(Asset a, String modifier) {
		a.version++;
		a.mtime = new Date();
		a.modifier = modifier;
		a.stime = tick();
	}

	/**
	 * The path of an asset: its first parent collection's path, or its namespace, then its name (or its id
	 * when it has no name).
	 */
	String path(Asset a) {
		String base = a.namespace;
		if (!a.parents.isEmpty()) {
			Asset p = asset(a.parents.iterator().next());
			if (p != null && p != a) {
				base = path(p);
			}
		}
		return (base.equals("/") ? "" : base) + "/" + (a.name == null ? String.valueOf(a.id) : a.name);
	}

	/** The asset at a path (see path()), or null. */
	Asset assetAt(String path) {
		path = normal(path);
		for (Asset a : assets.values()) {
			if (path(a).equals(path)) {
				return a;
			}
		}
		return null;
	}

	/** The direct members of a collection asset. */
	List<Asset> members(long collection) {
		List<Asset> list = new ArrayList<>();
		for (Asset a : assets.values()) {
			if (a.parents.contains(collection)) {
				list.add(a);
			}
		}
		return list;
	}

	/** Whether an asset is a member of a collection, or with deep, of a collection below it. */
	boolean inCollection(Asset a, long collection, boolean deep) {
		return inCollection(a, collection, deep, new TreeSet<>());
	}

	private boolean inCollection(Asset a, long collection, boolean deep, Set<Long> seen) {
		if (a.parents.contains(collection)) {
			return true;
		}
		if (deep) {
			for (long p : a.parents) {
				Asset parent = asset(p);
				if (parent != null && seen.add(p) && inCollection(parent, collection, true, seen)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The assets of a namespace that are no collection's member, in id order. */
	List<Asset> roots(String namespace) {
		List<Asset> list = new ArrayList<>();
		for (Asset a : assets.values()) {
			if (a.namespace.equals(namespace) && a.parents.isEmpty()) {
				list.add(a);
			}
		}
		return list;
	}

	/** Stores an asset's content, replacing any it had (the caller counts the new version). */
	void putContent(Asset a, String type, String ext, byte[] bytes) throws IOException {
		if (contentDir == null) {
			memory.put(a.id, bytes);
		} else {
			Files.createDirectories(contentDir);
			Files.write(contentFile(a), bytes);
		}
		CRC32 crc = new CRC32();
		crc.update(bytes);
		a.contentType = type;
		a.contentExt = ext;
		a.contentSize = bytes.length;
		a.contentCsum = crc.getValue();
		a.contentVersion++;
		a.contentTime = new Date();
	}

	/** An asset's content bytes, or null when it has none. */
	byte[] content(Asset a) throws IOException {
		if (!a.hasContent()) {
			return null;
		}
		return contentDir == null ? memory.get(a.id) : Files.readAllBytes(contentFile(a));
	}

	/** Drops an asset and its content; its members stay, no longer members of it. */
	void destroy(Asset a) throws IOException {
		assets.remove(a.id);
		memory.remove(a.id);
		for (Asset m : assets.values()) {
			m.parents.remove(a.id);
		}
		if (contentDir != null) {
			Files.deleteIfExists(contentFile(a));
		}
		tick();
	}

	private Path contentFile(Asset a) {
		return contentDir.resolve(a.id + ".content");
	}

	/** The parent of a path: "/a/b" → "/a", "/a" → "/". */
	static String parent(String path) {
		int slash = path.lastIndexOf('/');
		return slash <= 0 ? "/" : path.substring(0, slash);
	}

	/** Whether a path is a namespace path or lies below it. */
	static boolean within(String path, String namespace) {
		return path.equals(namespace) || namespace.equals("/") || path.startsWith(namespace + "/");
	}

	/** A path with one leading '/', no doubled or trailing ones: "a//b/" → "/a/b", "" → "/". */
	static String normal(String path) {
		String p = ("/" + path.trim()).replaceAll("/+", "/");
		return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
	}
}
