/*
 * Receives the start of an export, progress updates with running file and byte counts, and the
 * finish. Any of these calls may throw a not-connected or I/O exception.
 */
package app.asset;

import arc.mf.client.ServerClient;

import java.io.IOException;

public interface ExportProgressListener {

	public void onStart() throws ServerClient.ExNotConnected, IOException;
	
	public void onProgress(long nfiles, long nbytes) throws ServerClient.ExNotConnected, IOException;
	
	public void onFinish() throws ServerClient.ExNotConnected, IOException;
	
}
