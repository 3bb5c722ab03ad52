/*
 * Prepares a deferred asset.namespace.create for a path under the options' root, or under "/" when
 * no root is set. It returns null when asset.namespace.exists reports the namespace as already
 * present. The existence check runs at once; the create runs only when the returned CancelHandle
 * is executed.
 */
package app.asset;

import arc.exception.TransientFailure;
import arc.mf.client.ServerClient;

import java.io.IOException;
import java.net.ConnectException;

public class NamespaceCreator {

    public static CancelHandle createNamespace(ServerSession session, ImportOptions options, String namespace) throws TransientFailure, ServerClient.ExNotConnected, IOException {
        String normalized = FileUtils.normalizeSeparators(namespace);
        String fullPath;
        if (options != null && options.getRoot() != null) {
            fullPath = options.getRoot() + "/" + normalized;
        } else {
            fullPath = "/" + normalized;
        }

        ArgWriter args = new ArgWriter();
        // The all attribute is set to true on the namespace argument. These arguments are built
        // before the existence check but are used only when the namespace is absent.
        args.add("namespace", new String[]{"all", "true"}, fullPath);

        if (namespaceExists(session, fullPath)) {
            return null;
        }
        return new CancelHandle(session, "asset.namespace.create", args.build(), 0);
    }

    private static boolean namespaceExists(ServerSession session, String namespace) throws TransientFailure {
        try {
            // keeps the ConnectException handler legal for the compiler
            if (false) {
                throw (ConnectException) null;
            }
            ArgWriter args = new ArgWriter();
            args.add("namespace", namespace);
            XmlElement xml = session.invoke("asset.namespace.exists", args.build());
            // A reply without an exists element counts as absent; connection failures become
            // TransientFailure.
            return xml.getBoolean("exists", false);
        } catch (ConnectException conn) {
            throw new TransientFailure(conn);
        }
    }
}
