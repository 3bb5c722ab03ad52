/*
 * Decides whether a local file needs writing and, if it does, builds the asset.create or asset.set
 * request that writes it. resolve fetches the remote content state and compares its length and
 * checksum with the consumed file; unchanged content yields null. Otherwise resolve merges
 * consumed metadata and overrides into the options and hands off to buildRequest. buildRequest
 * works out the target path and the store, picks create for new assets or set for existing ones,
 * and returns an AssetWriter. That writer's execute tallies created, updated or unchanged results
 * in ImportStats. Store names per namespace or per collection are held in static concurrent maps
 * for ten seconds.
 */
package app.asset;

import arc.exception.TransientFailure;
import arc.file.matching.ConstructMetadata;
import arc.mf.client.ServerClient;

import java.io.IOException;
import java.net.ConnectException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Wraps one asset.create or asset.set call and records the outcome in an optional ImportStats.
 */
public class AssetWriter extends CancelHandle {

    /**
     * True when this writer issues asset.create; execute then counts a creation without inspecting
     * the reply.
     */
    private boolean create;
    /**
     * Optional tally; when it is null, execute records nothing.
     */
    private ImportStats stats;

    /**
     * buildRequest passes create as true for asset.create and false for asset.set.
     */
    protected AssetWriter(ServerSession session, String service, String args, int waitOn,
                       boolean create, ImportStats stats) throws ServerClient.ExNotConnected, IOException {
        super(session, service, args, waitOn);
        this.create = create;
        this.stats = stats;
    }

    @Override
    public XmlElement execute(List dependencies, ArgumentList initArgs) throws IOException {
        // The call runs first, so statistics are recorded only for calls that return without
        // throwing.
        XmlElement result = super.execute(dependencies, initArgs);

        if (stats != null) {
            if (create) {
                stats.recordCreated();
            } else {
                // For asset.set, a changed-or-created attribute on the reply's version element
                // counts as an update; without it the call counts as unchanged.
                if (result.value("version/@changed-or-created") != null) {
                    stats.recordUpdated();
                } else {
                    stats.recordUnchanged();
                }
            }
        }

        return result;
    }

    /**
     * Store names keyed by namespace path. A hit is reused while under ten seconds old, and
     * expired entries are purged on each miss.
     */
    private static Map namespaceCache = new ConcurrentHashMap<>();

    /**
     * Store names keyed by collection id or by "path=" plus the namespace, with the same
     * ten-second reuse.
     */
    private static Map collectionCache = new ConcurrentHashMap<>();

    public static CancelHandle resolve(ServerSession session, Construct2 construct, ImportOptions options,
                                    String assetPath, ConsumeInfo consume, ImportStats stats) throws TransientFailure, ServerClient.ExNotConnected, IOException {
        // A name from the consumed file replaces the asset path for the state check only;
        // buildRequest still receives assetPath.
        String resolved = Strings.isNotEmpty(consume.getName()) ? consume.getName() : assetPath;
        ContentState2 state = fetchContentState(session, resolved, options);
        // Unchanged content returns null, so the caller gets no request and the file is counted as
        // unchanged.
        if (!isContentChanged(resolved, consume, state)) {
            if (stats != null) {
                stats.recordUnchanged();
            }
            return null;
        }
        // Empty files reaching this point differ from the remote state, so they are counted as
        // empty and still written.
        if (consume.getSize() == 0 && stats != null) {
            stats.recordEmpty();
        }
        ImportOptions updated = applyMeta(construct, consume, options);
        // The asset is treated as new when the server reported no state or reported that it does
        // not exist.
        return buildRequest(session, updated, assetPath, state == null || !state.isExists(), construct.isByReference(), construct.includesContentType(), consume, stats);
    }

    /**
     * Applies the consumed file's policy, name, namespace with its id, overrides and metadata,
     * working on options.copy() whenever any of these is present. A null options becomes a fresh
     * ImportOptions.
     */
    private static ImportOptions applyMeta(Construct2 construct, ConsumeInfo consume, ImportOptions options) {
        if (options == null) {
            options = new ImportOptions();
        }
        // This exit applies only when no lookup is needed and nothing was consumed, and it skips
        // the merge-control stripping at the end.
        if (!construct.needsLookup() && consume == null) {
            return options;
        }
        boolean hasOverrides = consume.hasMetadata() || consume.getPolicy() != null
                || consume.hasOverrides() || Strings.isNotBlank(consume.getName()) || Strings.isNotBlank(consume.getNamespace());
        if (hasOverrides) {
            options = options.copy();
            if (consume.getPolicy() != null) {
                options.setPolicy(consume.getPolicy());
            }
            if (Strings.isNotBlank(consume.getName())) {
                options.setName(consume.getName());
            }
            if (Strings.isNotBlank(consume.getNamespace())) {
                options.setNamespace(consume.getNamespace());
                // The namespace and its id are set together so the pid follows the new namespace.
                options.setPid(consume.getNamespaceId());
            }
            if (consume.hasOverrides()) {
                options.setOverrides(consume.getOverrides());
            }

            ConstructMetadata constructMeta = construct.getConstructMetadata();
            // Without construct metadata set to merge, consumed metadata is simply appended to any
            // existing meta element.
            if (constructMeta == null || !constructMeta.isMerge()) {
                if (consume.hasMetadata()) {
                    XmlElement existing = options.getMeta();
                    if (existing == null) {
                        existing = new XmlElement("meta");
                        // A fresh meta element is attached with the current replace-all setting so
                        // the appended children reach the request.
                        options.attachMeta(existing, options.isReplaceAllMeta());
                    }
                    existing.addChildren(consume.getMetadataList());
                }
            } else if (consume.hasMetadata()) {
                XmlElement existing = options.getMeta();
                // Merge mode rebuilds meta into a new element in three passes: consumed entries
                // first, then the existing entries, then consumed entries with control 2.
                XmlElement resolved = new XmlElement("meta");
                options.attachMeta(resolved, options.isReplaceAllMeta());

                // operation 2 entries are only appended after the merge
                for (XmlElement child : (Collection<XmlElement>) consume.getMetadataList()) {
                    // For consumed entries, a child with no same-named element already in the
                    // result is added. Otherwise control 1 merges it into the match, and control 3
                    // removes every same-named element and then adds it. Any other control drops
                    // the child. Example: consumed a with control 0 followed by a second consumed
                    // a with control 0 keeps only the first.
                    int op = child.getMergeControl();
                    if (op == 2) {
                        continue;
                    }
                    XmlElement match = resolved.findElement(child.getName());
                    if (match == null) {
                        resolved.addChild(child);
                        continue;
                    }
                    if (op == 1) {
                        match.merge(child);
                        continue;
                    }
                    if (op == 3) {
                        List list = resolved.selectList(child.getName());
                        if (list != null) {
                            for (XmlElement old : (List<XmlElement>) list) {
                                resolved.removeChild(old);
                            }
                        }
                        resolved.addChild(child);
                    }
                }

                // Existing meta is folded in after consumed entries, so a consumed value wins
                // unless the existing child asks to merge (1), add alongside (2) or replace (3).
                // Example: existing b with no consumed b is simply added.
                if (existing != null && existing.getChildren() != null) {
                    for (XmlElement child : (List<XmlElement>) existing.getChildren()) {
                        XmlElement match = resolved.findElement(child.getName());
                        if (match == null) {
                            resolved.addChild(child);
                            continue;
                        }
                        int op = child.getMergeControl();
                        if (op == 1) {
                            match.merge(child);
                            continue;
                        }
                        if (op == 2) {
                            resolved.addChild(child);
                            continue;
                        }
                        if (op == 3) {
                            List list = resolved.selectList(child.getName());
                            if (list != null) {
                                for (XmlElement old : (List<XmlElement>) list) {
                                    resolved.removeChild(old);
                                }
                            }
                            resolved.addChild(child);
                        }
                    }
                }

                // Consumed entries with control 2 are appended last without any matching, so
                // same-named elements can appear twice.
                for (XmlElement child : (Collection<XmlElement>) consume.getMetadataList()) {
                    if (child.getMergeControl() == 2) {
                        resolved.addChild(child);
                    }
                }
            }
        }

        if (options != null && options.getMeta() != null) {
            // Merge-control markers are removed from the meta on every path that reaches here.
            options.getMeta().stripMergeControl();
        }
        return options;
    }

    /**
     * Returns null when the asset does not exist. A reply without a checksum gives an
     * existing-only state, or a linked state when a link is reported. Otherwise the state holds
     * the parsed checksum and its length.
     */
    private static ContentState2 fetchContentState(ServerSession session, String path, ImportOptions options) throws TransientFailure {
        path = FileUtils.normalizeSeparators(path);
        // The trailing slash is handled the same way buildRequest handles it.
        if (options.isTrailingSlash()) {
            path = PathUtils.ensureSuffix(path, "/");
        }

        String ns = options.getNamespace();
        if (!Strings.isNotEmpty(ns)) {
            ns = options.getDefaultNamespace();
        }
        String fullPath = PathUtils.joinPath(ns, path, "/");

        // With a sub-path, the last segment is swapped out: for /ns/dir/file.txt and sub-path
        // other.txt, the lookup uses the parent /ns/dir joined with other.txt.
        String subPath = options.getSubPath();
        if (subPath != null) {
            PathParts parts = PathUtils.splitPath(fullPath, '/', true);
            fullPath = PathUtils.joinPath(parts.parent, subPath, "/");
        }

        ArgWriter args = new ArgWriter();
        args.add("id", "path=" + fullPath);
        try {
            // keeps the ConnectException handler legal for the compiler
            if (false) {
                throw (ConnectException) null;
            }
            XmlElement xml = session.invoke("asset.content.state", args.build());
            String csumHex = xml.getString("csum");
            if (csumHex == null) {
                if (xml.getString("link") == null) {
                    if (xml.getBoolean("exists", false)) {
                        return new ContentState2(true);
                    }
                    return null;
                }
                return new ContentState2(true, true);
            }
            // The checksum arrives as hex text and is parsed as a long, so "1f" gives 31.
            long checksum = Long.parseLong(csumHex, 16);
            long length = xml.getLong("csum/@length");
            return new ContentState2(checksum, length);
        } catch (ConnectException conn) {
            throw new TransientFailure(conn);
        }
    }

    /**
     * Content counts as changed when the asset is absent, when the lengths differ, when there is
     * no local checksum source, or when the checksums differ. Two empty contents count as equal
     * without any checksum.
     */
    private static boolean isContentChanged(String assetPath, ConsumeInfo consume, ContentState2 state) throws IOException {
        if (state == null || !state.isExists()) {
            return true;
        }
        // Existing-only and linked states keep length 0, so they match only an empty local file;
        // any other size fails the length test.
        if (state.getLength() == 0 && consume.getSize() == 0) {
            return false;
        }
        if (state.getLength() != consume.getSize()) {
            return true;
        }

        StreamCounter counter = consume.getFormat();
        if (counter == null) {
            return true;
        }
        // The local checksum is taken over the remote length, which equals the local size at this
        // point. Example: 100 bytes on both sides with different checksums counts as changed.
        long localChecksum = counter.checksumOf(state.getLength());
        if (localChecksum != state.getChecksum()) {
            return true;
        }
        return false;
    }

    /**
     * Options with a parent collection id take the store from the collection lookup; all other
     * options take it from the namespace lookup.
     */
    private static String resolveStore(ServerSession session, ImportOptions options) throws TransientFailure {
        if (options != null && options.hasParentId()) {
            return collectionStore(session, options);
        }
        return namespaceStore(session, options);
    }

    /**
     * Removes expired entries; it is called on cache misses so stale keys do not build up.
     */
    private static void purgeExpired(Map cache) {
        Iterator<CacheEntry> iter = cache.values().iterator();
        while (iter.hasNext()) {
            if (iter.next().isExpired()) {
                iter.remove();
            }
        }
    }

    private static String namespaceStore(ServerSession session, ImportOptions options) throws TransientFailure {
        // The namespace is chosen in this order: the collection when set, then the root namespace,
        // then "/".
        String nsPath = "/";
        if (options != null) {
            if (options.hasCollection()) {
                nsPath = options.getCollection();
            } else if (options.hasRootNamespace()) {
                nsPath = options.getRoot();
            }
        }

        CacheEntry cached = (CacheEntry) namespaceCache.get(nsPath);
        if (cached != null && !cached.isExpired()) {
            return cached.getStore();
        }

        purgeExpired(namespaceCache);

        ArgWriter args = new ArgWriter();
        args.add("namespace", nsPath);
        args.addFlag("traverse", true);
        try {
            // keeps the ConnectException handler legal for the compiler
            if (false) {
                throw (ConnectException) null;
            }
            XmlElement xml = session.invoke("asset.namespace.store.name", args.build());
            String storeName = xml.getString("store");
            // The store name returned is cached under the namespace path and reused for ten
            // seconds.
            namespaceCache.put(nsPath, new CacheEntry(storeName));
            return storeName;
        } catch (ConnectException conn) {
            throw new TransientFailure(conn);
        }
    }

    private static String collectionStore(ServerSession session, ImportOptions options) throws TransientFailure {
        String lookupKey = null;
        // A pid of -1 means none is set, so "path=" plus the namespace serves as both the cache
        // key and the query id.
        if (options.getPid() != -1) {
            lookupKey = String.valueOf(options.getPid());
        } else {
            lookupKey = "path=" + options.getNamespace();
        }

        CacheEntry cached = (CacheEntry) collectionCache.get(lookupKey);
        if (cached != null && !cached.isExpired()) {
            return cached.getStore();
        }

        purgeExpired(collectionCache);

        ArgWriter args = new ArgWriter();
        args.add("id", lookupKey);
        args.addFlag("traverse", true);
        try {
            // keeps the ConnectException handler legal for the compiler
            if (false) {
                throw (ConnectException) null;
            }
            XmlElement xml = session.invoke("asset.collection.store.name", args.build());
            String storeName = xml.getString("store");
            collectionCache.put(lookupKey, new CacheEntry(storeName));
            return storeName;
        } catch (ConnectException conn) {
            throw new TransientFailure(conn);
        }
    }

    /**
     * Builds the create or set request. Its arguments come from the options, the consumed file's
     * type, mime type, dates and extra arguments, the resolved store, and a content extension
     * taken from the path.
     */
    private static AssetWriter buildRequest(ServerSession session, ImportOptions options, String sourcePath,
                                           boolean isNewAsset, boolean useUrl, boolean forceMeta,
                                           ConsumeInfo consume, ImportStats stats) throws TransientFailure, ServerClient.ExNotConnected, IOException {
        String defaultNs = options.getDefaultNamespace();
        String namespace = options.getNamespace();
        String assetName = options.getSubPath();
        String normalizedPath = FileUtils.normalizeSeparators(sourcePath);
        boolean isSymlink = false;

        // A source that is a symbolic link is sent as a link unless the options follow links.
        if (consume.getPath() != null) {
            isSymlink = Files.isSymbolicLink(Paths.get(consume.getPath()));
        }
        if (isSymlink && options.isLinkFollowing()) {
            isSymlink = false;
        }
        if (options.isTrailingSlash()) {
            normalizedPath = PathUtils.ensureSuffix(normalizedPath, "/");
        }

        // The target path is chosen in this order: namespace, then collection, then default
        // namespace. For an existing asset with a sub-path, the sub-path is the leaf instead of
        // the source path. Example: namespace /ns, an existing asset and sub-path x.txt give
        // /ns/x.txt.
        String targetPath;
        if (Strings.isNotEmpty(namespace)) {
            if (!isNewAsset && assetName != null) {
                targetPath = PathUtils.joinPath(namespace, assetName, "/");
            } else {
                targetPath = PathUtils.joinPath(namespace, normalizedPath, "/");
            }
        } else if (options.hasCollection()) {
            // Inside a collection the leaf is the whole path when the options are
            // namespace-relative, otherwise the sub-path, otherwise what follows the last slash.
            String leaf = options.isNamespaceRelative() ? normalizedPath
                    : (Strings.isNotEmpty(assetName) ? assetName : FileUtils.substringAfterLast(normalizedPath, "/".charAt(0)));
            targetPath = PathUtils.joinPath(options.getCollection(), leaf, "/");
        } else if (!isNewAsset && assetName != null) {
            targetPath = PathUtils.joinPath(defaultNs, assetName, "/");
        } else {
            targetPath = PathUtils.joinPath(defaultNs, normalizedPath, "/");
        }

        String ext = null;
        List segments = FileUtils.nameSegments(normalizedPath);
        if (CollectionUtils.isNotEmpty(segments)) {
            // The first element of nameSegments, if there is one, is sent as cext.
            ext = (String) CollectionUtils.firstElement(segments);
        }

        // An explicit id switches the request to an update even when no remote state was found;
        // the target path above was chosen before this switch.
        if (options.hasId()) {
            isNewAsset = false;
        }

        // waitOn is 1 only when content metadata is forced for a file that is neither by reference
        // nor a symbolic link; otherwise it is 0.
        int waitOn = (!useUrl && forceMeta && !isSymlink) ? 1 : 0;
        // The store is resolved before branching because both request kinds send it and tag the
        // writer with it.
        String store = resolveStore(session, options);
        String endpoint;
        ArgWriter args;
        AssetWriter result;

        if (isNewAsset) {
            PathParts parts = PathUtils.splitPath(targetPath, '/', true);
            args = session.createXmlWriter();

            // The parent namespace is created when missing, but only when a namespace or a default
            // namespace is set.
            if ((Strings.isNotEmpty(namespace) || Strings.isNotEmpty(defaultNs)) && parts.parent != null) {
                args.add("namespace", new String[]{"create", "true"}, parts.parent);
            }
            // With no sub-path, the name comes from the last part of the target path when
            // name-from-path is set.
            if (assetName == null && options.isNameFromPath()) {
                assetName = parts.name;
            }
            if (assetName != null) {
                args.add("name", assetName);
            }
            if (store != null) {
                args.add("store", store);
            }

            if (options != null) {
                String type = options.getType();
                if (Strings.isNotEmpty(type)) {
                    args.add("type", type);
                }
                if (options.getModel() != null) {
                    args.add("model", options.getModel());
                }
                // For a parent collection, a parent path derived from the namespace takes
                // priority, with create added under auto-create. Otherwise a numeric pid is sent
                // only when it is positive.
                if (options.hasParentId()) {
                    if (Strings.isNotEmpty(namespace) && parts.parent != null) {
                        if (options.isAutoCreate()) {
                            args.add("pid", new String[]{"create", "true"}, "path=" + parts.parent);
                        } else {
                            args.add("pid", "path=" + parts.parent);
                        }
                    } else if (options.getPid() > 0L) {
                        args.add("pid", options.getPid());
                    }
                }
                if (options.getDescription() != null) {
                    args.add("description", options.getDescription());
                }
                if (options.isCollectionAsset()) {
                    args.addFlag("collection", true);
                }
                if (options.isLicence()) {
                    args.addFlag("licence", true);
                }
                if (options.hasLicences()) {
                    args.push("licences");
                    for (String licence : (Collection<String>) options.getLicences()) {
                        args.add("licence", licence);
                    }
                    args.pop();
                }
                // pgen and gen-csum are sent only as false, when the options disable them.
                if (!options.isPreGenerate()) {
                    args.addFlag("pgen", false);
                }
                if (!options.isGenerateChecksum()) {
                    args.addFlag("gen-csum", false);
                }
                if (options.getAnalyze() != null) {
                    args.add("analyze", options.getAnalyze());
                }
                if (!options.isIndexed()) {
                    args.add("index", "meta");
                }
                if (options.getArguments() != null) {
                    args.add(options.getArguments());
                }
                if (options.getMeta() != null) {
                    // On create, the allow-incomplete and allow-invalid flags are sent only
                    // together with meta; the update branch sends them whether or not meta is
                    // present.
                    if (options.allowIncompleteMeta()) {
                        args.add("allow-incomplete-meta", "true");
                    }
                    if (options.allowInvalidMeta()) {
                        args.add("allow-invalid-meta", "true");
                    }
                    args.add(options.getMeta());
                }
                if (options.getExtraArguments() != null) {
                    args.add(options.getExtraArguments());
                }
            }

            // The consumed type fills type only when the options give none, and it is always sent
            // as lctype.
            if (consume.getType() != null) {
                if (options.getType() == null) {
                    args.add("type", consume.getType());
                }
                args.add("lctype", consume.getType());
            }

            // A symbolic link sends its target through link/posix-symlink instead of content
            // metadata. Otherwise forced content metadata adds the mime type, extension, creation
            // and modification times and extra arguments.
            if (isSymlink) {
                args.push("link");
                args.add("posix-symlink", Files.readSymbolicLink(Paths.get(consume.getPath())).toString());
                args.pop();
            } else if (forceMeta) {
                if (consume.getMimeType() != null) {
                    args.add("ctype", consume.getMimeType());
                }
                if (ext != null) {
                    args.add("cext", ext);
                }
                if (consume.getCreatedDate() != null) {
                    args.add("castime", consume.getCreatedDate());
                }
                if (consume.getModifiedDate() != null) {
                    args.add("caetime", consume.getModifiedDate());
                }
                if (consume.getExtraArgs() != null) {
                    consume.getExtraArgs().apply(args);
                }
            }

            // By-reference imports point the server at the local file with a file: URL, for
            // example file:/data/a.txt.
            if (useUrl) {
                args.add("url", new String[]{"by", "reference"}, String.format("file:%s", consume.getPath()));
            }

            endpoint = "asset.create";
            result = new AssetWriter(session, endpoint, args.build(), waitOn, true, stats);
            // The writer is tagged "asset:" plus the store name; a null store gives "asset:null"
            // by string concatenation.
            result.setStore("asset:" + store);

        } else {
            args = new ArgWriter();
            // Updates address the asset by its explicit id when one is given, and otherwise by
            // "path=" plus the target path.
            if (options != null && options.hasId()) {
                args.add("id", options.getId());
            } else {
                args.add("id", "path=" + targetPath);
            }

            if (options != null) {
                String type = options.getType();
                if (Strings.isNotEmpty(type)) {
                    args.add("type", type);
                }
                if (options.getDescription() != null) {
                    args.add("description", options.getDescription());
                }
                if (!options.isPreGenerate()) {
                    args.addFlag("pgen", false);
                }
                if (!options.isGenerateChecksum()) {
                    args.addFlag("gen-csum", false);
                }
                if (options.getAnalyze() != null) {
                    args.add("analyze", options.getAnalyze());
                }
                if (options.hasLicences()) {
                    args.push("licences");
                    for (String licence : (Collection<String>) options.getLicences()) {
                        args.add("licence", licence);
                    }
                    args.pop();
                }
                if (options.getArguments() != null) {
                    args.add(options.getArguments());
                }
                if (options.getMeta() != null) {
                    // replace-all-meta is sent only when a meta element is sent as well.
                    if (options.isReplaceAllMeta()) {
                        args.addFlag("replace-all-meta", true);
                    }
                    args.add(options.getMeta());
                }
                if (options.allowIncompleteMeta()) {
                    args.add("allow-incomplete-meta", "true");
                }
                if (options.allowInvalidMeta()) {
                    args.add("allow-invalid-meta", "true");
                }
            }

            // Unlike create, an update sends lctype, ctype, store, cext, comment and extra
            // arguments whenever they are present, whether or not the file is a symbolic link or
            // content metadata is forced.
            if (consume.getType() != null) {
                args.add("lctype", consume.getType());
            }
            if (consume.getMimeType() != null) {
                args.add("ctype", consume.getMimeType());
            }
            if (store != null) {
                args.add("store", store);
            }
            if (ext != null) {
                args.add("cext", ext);
            }
            if (options.getComment() != null) {
                args.add("comment", options.getComment());
            }
            if (consume.getExtraArgs() != null) {
                consume.getExtraArgs().apply(args);
            }
            if (useUrl) {
                args.add("url", new String[]{"by", "reference"}, String.format("file:%s", consume.getPath()));
            }

            endpoint = "asset.set";
            result = new AssetWriter(session, endpoint, args.build(), waitOn, false, stats);
            result.setStore("asset:" + store);
        }
        return result;
    }
}
