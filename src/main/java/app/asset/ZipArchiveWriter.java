package app.asset;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Writes an archive file using the {@code ZIP} format. */
public class ZipArchiveWriter extends ArchiveEntryWriter {

	private ZipOutputStream zip;
	/**
	 * A single time is taken at construction, so every entry in the archive carries the same
	 * modification time.
	 */
	private Date timestamp;

	public ZipArchiveWriter(OutputStream output, int level) {
		super();

		/** Construct a ZIP output stream. */
		zip = new ZipOutputStream(new BufferedOutputStream(output, 256*1024));
		// The level follows java.util.zip rules: 0 to 9, or -1 for the default.
		zip.setLevel(level);

		/**
		 * Record the current date and time, this will be stored in each archive
		 * entry as the last modification time.
		 */
		timestamp = Clock.now();
	}

	/** {@inheritDoc} */
	@Override
	public void finish()
	throws IOException {
		// Nulling the stream makes a repeated finish a no-op; any other call after finish throws
		// NullPointerException.
		if (zip != null) {
			zip.finish();
			zip.close();
			zip = null;
		}
	}

	/** {@inheritDoc} */
	@Override
	public void closeEntry()
	throws IOException {
		zip.closeEntry();
	}

	/** {@inheritDoc} */
	@Override
	public void writeEntryHeader(String type, String filename, long filesize)
	throws IOException {
		ZipEntry entry;

		/** Generate a new entry. */
		entry = new ZipEntry(filename);
		entry.setTime(timestamp.getTime());
		// Negative sizes, meaning unknown, are left unset, and the ZIP stream then records the
		// size once the entry is written.
		if (filesize > -1L) {
			entry.setSize(filesize);
		}
		zip.putNextEntry(entry);
	}

	/** {@inheritDoc} */
	@Override
	public OutputStream getOutputStream() {
		return zip;
	}
}
