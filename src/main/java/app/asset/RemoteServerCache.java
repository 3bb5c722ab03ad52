/*
 * Returns a shared RemoteServer for each combination of host, port, HTTP flag and encryption flag.
 * A cached match is reused, and otherwise a new one is created and stored. The class lock guards
 * the list, which is created on first use.
 */
package app.asset;

import arc.mf.client.RemoteServer;

import java.util.ArrayList;
import java.util.List;

public class RemoteServerCache {

	private static List instances = null;

	public static synchronized RemoteServer obtain(String hostname, int port,
			boolean http, boolean encrypted) {

		if (instances == null) {
			instances = new ArrayList();
		}
		for (Object o : instances) {
			RemoteServer server = (RemoteServer) o;
			if (server.getHost().equals(hostname) && server.getPort() == port) {
				if (server.isHttp() == http
						&& server.isEncrypted() == encrypted) {
					return server;
				}
			}
		}
		// Before a new server is cached, it is marked initialized and its I/O size check is turned
		// off.
		RemoteServer server = new RemoteServer(hostname, port, http, encrypted);
		server.setInitialized(true);
		server.disableIoSizeCheck();

		instances.add(server);
		return server;
	}
}
