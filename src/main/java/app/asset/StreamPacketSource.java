package app.asset;

import arc.archive.ArchiveXmlOutput;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DataFormatException;

/**
 * Produces the data of an input that is generated as it is sent, rather than read from a stream.
 */
public class StreamPacketSource {

	private final ArchiveSink packet;

	public StreamPacketSource(ArchiveSink packet) {
		this.packet = packet;
	}

	/**
	 * Writes the data of the input.
	 */
	public void write(OutputStream os, ArchiveSource src) throws ArchiveXmlOutput.ExInvalidType,
			FileSystemCompiler.ExTerminated, ServerClient.ExNotConnected, IOException,
			InterruptedException, DataFormatException {
		// All data comes from the packet at write time. The src is handed through, and every
		// failure propagates to the caller.
		packet.generate(os, src);
	}
}
