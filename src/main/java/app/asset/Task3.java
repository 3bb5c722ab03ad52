/*
 * One runnable unit of export work that may fail with a lost connection or an I/O error;
 * ExportTask implements it and ExportConsumer runs it.
 */
package app.asset;

import arc.mf.client.ServerClient;

import java.io.IOException;

public interface Task3 {
	public void run() throws ServerClient.ExNotConnected, IOException;
}
