/*
 * Builds a deferred asset.create request for a file path under the options' namespace, or under
 * "/" when no namespace is set. If asset.exists reports an asset already at that path, it returns
 * null instead. The existence check runs immediately; the create runs only when the returned
 * CancelHandle is executed.
 */
package app.asset;

import arc.exception.TransientFailure;
import arc.mf.client.ServerClient;

import java.io.IOException;
import java.net.ConnectException;

public class AssetCreator {

    public static CancelHandle createAsset(ServerSession session, ImportOptions options, String path) throws TransientFailure, ServerClient.ExNotConnected, IOException {
        String normalized = FileUtils.normalizeSeparators(path);
        String fullPath;
        if (options != null && options.getNamespace() != null) {
            fullPath = options.getNamespace() + "/" + normalized;
        } else {
            fullPath = "/" + normalized;
        }

        // The path is split into a name and a parent. The parent is sent as pid with its create
        // attribute set, and the collection flag carries unique-name-index.
        PathParts parts = PathUtils.splitPath(fullPath, '/', true);
        if (assetExists(session, fullPath)) {
            return null;
        }

        ArgWriter args = new ArgWriter();
        args.add("name", parts.name);
        args.add("collection", new String[]{"unique-name-index", "true"}, "true");
        args.add("pid", new String[]{"create", "true"}, "path=" + parts.parent);
        return new CancelHandle(session, "asset.create", args.build(), 0);
    }

    private static boolean assetExists(ServerSession session, String path) throws TransientFailure {
        try {
            // keeps the ConnectException handler legal for the compiler
            if (false) {
                throw (ConnectException) null;
            }
            ArgWriter args = new ArgWriter();
            args.add("id", "path=" + path);
            XmlElement xml = session.invoke("asset.exists", args.build());
            // A reply without an exists element counts as absent, so a create is prepared.
            return xml.getBoolean("exists", false);
        } catch (ConnectException conn) {
            // Connection failures are rethrown as TransientFailure.
            throw new TransientFailure(conn);
        }
    }
}
