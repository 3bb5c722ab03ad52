/*
 * One deferred unit of work; execute may fail with transient, connection, checksum or I/O errors.
 */
package app.asset;

import arc.exception.TransientFailure;
import arc.mf.client.ServerClient;
import arc.mf.client.util.CsumMismatchException;

import java.io.IOException;

public interface ArchiveTask {
	public void execute() throws TransientFailure, ServerClient.ExNotConnected, CsumMismatchException, IOException;
}
