// Stand-in for the asset server: its namespaces, assets and their content.
package stubs.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The asset part of the state: a tree of namespaces under "/", assets in them, and content bytes kept in
 * memory or in a folder. The services that use it come later.
 */
final class Model {

	/**
	 * A namespace: a node of the tree, named by its path.
	 */
	static final class Namespace {
		final long id;
		final String path;
		final Date ctime = new Date();
		final String creator;
		String description;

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
	 * An asset: a named item of a namespace, maybe a collection, maybe with content.
	 */
	static final class Asset {
		final long id;
		int version = 1;
		String namespace;
		String name;
		String type;
		boolean collection;
		final Date ctime = new Date();
		Date mtime = ctime;
		final String creator;
		String contentType;
		long contentSize = -1;

		Asset(long id, String namespace, String name, String creator) {
			this.id = id;
			this.namespace = namespace;
			this.name = name;
			this.creator = creator;
		}
	}

	private final Map<String, Namespace> namespaces = new TreeMap<>();
	private final Map<Long, Asset> assets = new TreeMap<>();
	private final Map<Long, byte[]> memory = new HashMap<>();
	private final Path contentDir;
	private long nextId = 1;

	/** A model holding just the root namespace; content goes to contentDir, or memory when it is null. */
	Model(Path contentDir) {
		this.contentDir = contentDir;
		namespaces.put("/", new Namespace(nextId++, "/", null));
	}

	/** The namespace at a path, or null. */
	Namespace namespace(String path) {
		return namespaces.get(path);
	}

	/** Creates a namespace whose parent exists; null when the parent is missing or the path is taken. */
	Namespace createNamespace(String path, String creator) {
		if (namespaces.containsKey(path) || namespace(parent(path)) == null) {
			return null;
		}
		Namespace n = new Namespace(nextId++, path, creator);
		namespaces.put(path, n);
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

	/** The asset with an id, or null. */
	Asset asset(long id) {
		return assets.get(id);
	}

	/** Creates an asset in an existing namespace; null when the namespace is missing. */
	Asset createAsset(String namespace, String name, String creator) {
		if (namespace(namespace) == null) {
			return null;
		}
		Asset a = new Asset(nextId++, namespace, name, creator);
		assets.put(a.id, a);
		return a;
	}

	/** The assets of a namespace, in id order. */
	List<Asset> assetsIn(String namespace) {
		List<Asset> list = new ArrayList<>();
		for (Asset a : assets.values()) {
			if (a.namespace.equals(namespace)) {
				list.add(a);
			}
		}
		return list;
	}

	/** Stores an asset's content, replacing any it had, and counts a new version. */
	void putContent(Asset a, String type, byte[] bytes) throws IOException {
		if (contentDir == null) {
			memory.put(a.id, bytes);
		} else {
			Files.createDirectories(contentDir);
			Files.write(contentFile(a), bytes);
		}
		a.contentType = type;
		a.contentSize = bytes.length;
		a.version++;
		a.mtime = new Date();
	}

	/** An asset's content bytes, or null when it has none. */
	byte[] content(Asset a) throws IOException {
		if (a.contentSize < 0) {
			return null;
		}
		return contentDir == null ? memory.get(a.id) : Files.readAllBytes(contentFile(a));
	}

	/** Drops an asset and its content. */
	void destroy(Asset a) throws IOException {
		assets.remove(a.id);
		memory.remove(a.id);
		if (contentDir != null) {
			Files.deleteIfExists(contentFile(a));
		}
	}

	private Path contentFile(Asset a) {
		return contentDir.resolve(a.id + ".content");
	}

	/** The parent of a path: "/a/b" → "/a", "/a" → "/". */
	static String parent(String path) {
		int slash = path.lastIndexOf('/');
		return slash <= 0 ? "/" : path.substring(0, slash);
	}
}
