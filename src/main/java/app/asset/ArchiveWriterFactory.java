package app.asset;

import java.io.OutputStream;

/**
 * Creates the writer of the native archive format.
 */
public class ArchiveWriterFactory {

	/**
	 * @param out
	 *            the stream the archive is written to.
	 * @param level
	 *            the compression level, 0 for none.
	 * @param crc
	 *            whether each entry carries a CRC checksum.
	 */
	public static ArchiveEntryWriter createWriter(OutputStream out, int level, boolean crc) {
		// A new writer per call; the level and crc flag are passed through unchanged.
		return new ParallelArchiveWriter(out, level, null, crc);
	}
}
