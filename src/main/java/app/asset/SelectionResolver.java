package app.asset;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Lists the assets of a selection, a page at a time (asset.query, action get-meta). Each asset
 * keeps the namespace path (a collection's member: the folder of its path) below the selection's
 * root as its directory.
 */
public class SelectionResolver {

	/**
	 * The number of assets asked for in one query.
	 */
	private static final int PAGE_SIZE = 100;

	private AssetSelection selection;
	private ServerSession session;
	private LinkedList<AssetNode> page;
	private long nextIndex;
	private boolean exhausted;
	private long count;

	public SelectionResolver(AssetSelection selection, ServerSession session) {
		this.selection = selection;
		this.session = session;
		this.page = new LinkedList<AssetNode>();
		// Query indices start at 1.
		this.nextIndex = 1;
		// No where clause means there is nothing to fetch, so no assets are returned.
		this.exhausted = selection.getWhere() == null;
		this.count = 0;
	}

	public boolean hasNext() {
		// A page is fetched only when the current one is used up and more may remain.
		if (page.isEmpty() && !exhausted) {
			fetchPage();
		}
		return !page.isEmpty();
	}

	/**
	 * The next asset, or null after the last.
	 */
	public AssetNode next() {
		if (!hasNext()) {
			return null;
		}
		// Counted when returned, not when fetched.
		count++;
		return page.removeFirst();
	}

	/**
	 * The number of assets returned so far.
	 */
	public long getCount() {
		return count;
	}

	private void fetchPage() {
		try {
			ArgWriter args = new ArgWriter();
			args.add("where", selection.getWhere());
			args.add("action", "get-meta");
			args.add("idx", nextIndex);
			args.add("size", PAGE_SIZE);
			CancelHandle handle = new CancelHandle(session, "asset.query", args.build(), 0);
			XmlElement result;
			try {
				result = handle.execute();
			} finally {
				// Closed even when the query fails.
				handle.close();
			}
			// A missing or empty result ends the listing.
			List assets = result == null ? null : result.getElements("asset");
			if (assets == null || assets.isEmpty()) {
				exhausted = true;
				return;
			}
			for (Object o : assets) {
				XmlElement asset = (XmlElement) o;
				String namespace = asset.value("namespace");
				String path = asset.value("path");
				String directory = directoryOf(namespace);
				// A member of a collection lies below the collection's path, not below its namespace.
				if (directory == null && path != null && !Objects.equals(namespace, selection.getRoot())) {
					// The folder part of the path, keeping its trailing '/', e.g. "/a/b/f.txt"
					// gives "/a/b/"; a path without '/' gives "" and so no directory.
					directory = directoryOf(path.substring(0, path.lastIndexOf('/') + 1));
				}
				page.add(new SelectedAsset(asset, directory));
			}
			// Advanced by the number received, so the next page starts after the last asset.
			nextIndex += assets.size();
			// The last page has no next cursor (or -1), or is shorter than a full page.
			long next = result.longValue("cursor/next", -1L);
			if (next <= 0 || assets.size() < PAGE_SIZE) {
				exhausted = true;
			}
		} catch (Throwable t) {
			// Marked exhausted before rethrowing, so hasNext() does not query again after a
			// failure.
			exhausted = true;
			throw sneakyThrow(t);
		}
	}

	/**
	 * The namespace below the root ("/a/b" under root "/a" gives "b"); null for the root itself or
	 * for a namespace outside it.
	 */
	private String directoryOf(String namespace) {
		String root = selection.getRoot();
		if (root == null || namespace == null) {
			return null;
		}
		// The trailing '/' stops "/ab" from counting as below root "/a".
		String base = root.endsWith("/") ? root : root + "/";
		if (!namespace.startsWith(base)) {
			return null;
		}
		String rel = namespace.substring(base.length());
		List<String> parts = new ArrayList<String>();
		// Empty segments from doubled or trailing '/' are dropped, e.g. "b//c/" gives "b/c".
		for (String p : rel.split("/")) {
			if (p.length() > 0) {
				parts.add(p);
			}
		}
		return parts.isEmpty() ? null : String.join("/", parts);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Unchecked cast; the throwable goes out unchanged and undeclared.
		throw (T) thrown;
	}
}
