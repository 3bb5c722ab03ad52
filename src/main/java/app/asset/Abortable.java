package app.asset;

import arc.mf.client.ServerClient;

import java.io.IOException;

/**
 * Work running for a request (a server task, a status monitor) that can be aborted.
 */
public interface Abortable {

	/**
	 * Declared to throw ExNotConnected and IOException, so callers must handle a lost connection
	 * while aborting.
	 */
	void abort() throws ServerClient.ExNotConnected, IOException;
}
