package app.asset;

import arc.archive.ArchiveXmlOutput;
import arc.file.matching.FileSystemCompiler;
import arc.message.DimeRecord;
import arc.mf.client.ServerClient;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DataFormatException;

/**
 * A content transferred as a record whose stream (getEntry) and bytes (writeContent) are given by
 * the subclass.
 */
public abstract class ContentRecord extends ContentTransfer {

	public ContentRecord(int code, String contentType, ArchiveEntry stream, long length, int mode) throws IOException {
		super(code, contentType, stream, length, mode);
	}

	/**
	 * The stream of the content.
	 */
	public abstract ArchiveEntry getEntry() throws DimeRecord.ExInvalidDIMEFormat, IOException;

	@Override
	public ArchiveEntry getStream() throws DimeRecord.ExInvalidDIMEFormat, IOException {
		// The stream held by the superclass is not returned here; subclasses supply the stream
		// only through getEntry.
		return getEntry();
	}

	/**
	 * Frees the record: what is left of its stream is read and the stream closed.
	 */
	public void release() throws DimeRecord.ExInvalidDIMEFormat, IOException {
		// This is the public name for the superclass's drain.
		drain();
	}

	/**
	 * Writes the bytes of the content.
	 */
	public abstract void writeContent(OutputStream os, ArchiveSource source) throws ArchiveXmlOutput.ExInvalidType,
			FileSystemCompiler.ExTerminated, DimeRecord.ExInvalidDIMEFormat, ServerClient.ExNotConnected, IOException,
			InterruptedException, DataFormatException;

	@Override
	protected void copyContent(OutputStream os, ArchiveSource source) throws ArchiveXmlOutput.ExInvalidType,
			FileSystemCompiler.ExTerminated, DimeRecord.ExInvalidDIMEFormat, ServerClient.ExNotConnected, IOException,
			InterruptedException, DataFormatException {
		// This is the superclass hook for copying; here it goes straight to the subclass's
		// writeContent.
		writeContent(os, source);
	}

	/**
	 * Writes the content and tells the record's listeners.
	 */
	public void write(OutputStream os, ArchiveSource source) throws ArchiveXmlOutput.ExInvalidType,
			FileSystemCompiler.ExTerminated, DimeRecord.ExInvalidDIMEFormat, ServerClient.ExNotConnected, IOException,
			InterruptedException, DataFormatException {
		// This goes through the superclass's writeTo rather than calling writeContent directly.
		writeTo(os, source);
	}
}
