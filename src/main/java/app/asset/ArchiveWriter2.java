/*
 * Declares one operation that streams archive content from an ArchiveSource into an output stream.
 * Archive, connection, I/O, interruption and zip-format failures all pass to the caller.
 */
package app.asset;

import arc.archive.ArchiveXmlOutput;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient;

import java.io.IOException;
import java.io.OutputStream;

public interface ArchiveWriter2 {
	public void writeContent(
		OutputStream os, 
		ArchiveSource cp)
	throws 
		ArchiveXmlOutput.ExInvalidType, 
		FileSystemCompiler.ExTerminated, 
		ServerClient.ExNotConnected,
		IOException,
		InterruptedException,
		java.util.zip.DataFormatException;
}
