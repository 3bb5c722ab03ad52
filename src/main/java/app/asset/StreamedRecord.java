package app.asset;

import arc.archive.ArchiveXmlOutput;
import arc.file.matching.FileSystemCompiler;
import arc.message.DimeRecord;
import arc.mf.client.ServerClient;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DataFormatException;

/**
 * A record whose data is generated while it is written.
 */
public class StreamedRecord extends ContentTransfer {

	private final StreamPacketSource source;

	/**
	 * @param code
	 *            The record type code (1 for a media type).
	 * @param contentType
	 *            The media type of the data.
	 * @param length
	 *            The number of bytes the source writes, or -1 if not known.
	 * @param source
	 *            Writes the data.
	 */
	public StreamedRecord(int code, String contentType, long length, StreamPacketSource source)
			throws IOException {
		// The length is passed on unchanged, so -1 still marks a length that is not known.
		super(code, contentType, null, length, 1);
		this.source = source;
	}

	@Override
	protected void copyContent(OutputStream os, ArchiveSource cp) throws ArchiveXmlOutput.ExInvalidType,
			FileSystemCompiler.ExTerminated, DimeRecord.ExInvalidDIMEFormat,
			ServerClient.ExNotConnected, IOException, InterruptedException, DataFormatException {
		// The data is generated by the source each time the record is written. The cp is handed to
		// it as given.
		source.write(os, cp);
	}
}
