/*
 * Contract for a byte transfer: transfers a byte count, reports bytes per unit, sets a status and
 * reports whether it is finished.
 */
package app.asset;

import arc.export.matching.ObjectRefCompiler;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient;

import java.io.IOException;

public interface Transfer {

	void report(int unit, long bytes);

	boolean isFinished();

	void transfer(long bytes) throws ObjectRefCompiler.ExTerminated, FileSystemCompiler.ExTerminated,
			ServerClient.ExNotConnected, IOException;

	void setStatus(int status);

}

// EOF
