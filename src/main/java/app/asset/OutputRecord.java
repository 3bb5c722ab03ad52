/*
 * A ContentTransfer whose content is produced by an ArchiveWriter2: the superclass gets a null
 * stream, and copyContent hands the output stream and source to the writer.
 */
package app.asset;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DataFormatException;

public class OutputRecord extends ContentTransfer {
	private ArchiveWriter2 writer = null;

	public OutputRecord(int type, String media, long length, ArchiveWriter2 writer)
			throws IOException {
		// Uses disposition 1; the two constructors take length and writer in different orders.
		this(type, media, writer, length, 1);
	}

	public OutputRecord(int type, String media, ArchiveWriter2 writer, long length, int disposition)
			throws IOException {
		super(type, media, null, length, disposition);
		this.writer = writer;
	}

	public void copyContent(OutputStream out, ArchiveSource cis)
			throws arc.archive.ArchiveXmlOutput.ExInvalidType,
			arc.file.matching.FileSystemCompiler.ExTerminated,
			arc.mf.client.ServerClient.ExNotConnected, IOException, InterruptedException,
			DataFormatException {
		// The writer decides how content from cis reaches out; its exceptions pass through
		// unchanged.
		this.writer.writeContent(out, cis);
	}
}
