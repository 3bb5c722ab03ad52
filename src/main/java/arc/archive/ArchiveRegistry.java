package arc.archive;

import app.asset.ArchiveEntry;
import app.asset.ArchiveInput;
import app.asset.ByteReader;
import app.asset.EntryName;
import app.asset.NamedValue2;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The archive formats whose members can be read: ZIP and JAR (java.util.zip).
 */
public class ArchiveRegistry {

	/**
	 * Content type and file extension of each readable format.
	 */
	private static final String[][] FORMATS = {
			{ "application/zip", "zip" },
			{ "application/x-zip-compressed", "zip" },
			{ "application/x-zip", "zip" },
			{ "application/java-archive", "jar" } };

	/**
	 * Whether archives of the content type can be read.
	 */
	public static boolean supports(String contentType) {
		if (contentType == null) {
			return false;
		}
		// Parameters such as "; charset=..." are not part of the type.
		String type = contentType;
		// "application/zip; charset=binary" matches as "application/zip". Case is ignored.
		int idx = type.indexOf(';');
		if (idx != -1) {
			type = type.substring(0, idx);
		}
		type = type.trim();
		for (int i = 0; i < FORMATS.length; i++) {
			if (FORMATS[i][0].equalsIgnoreCase(type)) {
				return true;
			}
		}
		return false;
	}

	public static boolean supports(EntryName type) {
		return type != null && supports(type.getName());
	}

	/**
	 * The content type of the archives with the file extension, or null when the extension is not
	 * one of a readable format.
	 */
	public static String findByExtension(String extension) {
		if (extension == null) {
			return null;
		}
		// A leading dot is dropped, so ".jar" and "jar" both match. The first format with the
		// extension wins, so "zip" gives "application/zip".
		String ext = extension.startsWith(".") ? extension.substring(1) : extension;
		for (int i = 0; i < FORMATS.length; i++) {
			if (FORMATS[i][1].equalsIgnoreCase(ext)) {
				return FORMATS[i][0];
			}
		}
		return null;
	}

	/**
	 * Opens the members of the archive. Each nextEntry() of the reader gives the next member, and null
	 * after the last; close() closes the archive.
	 */
	public static ByteReader openStream(ArchiveInput input, String contentType) throws IOException {
		if (!supports(contentType)) {
			throw new IOException("Unsupported archive type: " + contentType);
		}
		// Every supported type is read as ZIP, which JAR archives also are.
		return new ZipReader(input.getStream());
	}

	public static ByteReader openStream(ArchiveInput input, EntryName type) throws IOException {
		return openStream(input, type == null ? null : type.getName());
	}

	/**
	 * Reads the members of a ZIP stream in order.
	 */
	private static class ZipReader extends ByteReader {

		private ZipInputStream zip;

		ZipReader(InputStream in) {
			this.zip = new ZipInputStream(in);
		}

		@Override
		public NamedValue2 nextEntry(boolean reset) {
			try {
				// After close(), every call returns null.
				if (zip == null) {
					return null;
				}
				ZipEntry entry = zip.getNextEntry();
				if (entry == null) {
					return null;
				}
				return new Member(zip, entry);
			} catch (IOException e) {
				// nextEntry cannot declare IOException, so the IOException is thrown unchecked,
				// without being wrapped.
				throw sneakyThrow(e);
			}
		}

		/**
		 * Closes the archive; the wrapped stream is left open for its owner.
		 */
		@Override
		public void close() {
			// The ZipInputStream is dropped, not closed, because closing it would close the
			// wrapped stream.
			zip = null;
		}
	}

	/**
	 * One member of a ZIP archive: a directory (valid) or a file whose bytes are read from the
	 * archive.
	 */
	private static class Member extends ArchiveEntry implements NamedValue2 {

		private ZipInputStream zip;
		private ZipEntry entry;
		private long read;

		Member(ZipInputStream zip, ZipEntry entry) {
			this.zip = zip;
			this.entry = entry;
			// Counts the bytes of this member only, for remaining().
			this.read = 0;
			setName(entry.getName());
		}

		@Override
		public String getLabel() {
			String label = entry.getName();
			// Directory names end in '/': "docs/" gives the label "docs".
			if (label.endsWith("/")) {
				label = label.substring(0, label.length() - 1);
			}
			return label;
		}

		@Override
		public ArchiveEntry getKind() {
			return this;
		}

		/**
		 * True for a directory.
		 */
		@Override
		public boolean isValid() {
			return entry.isDirectory();
		}

		@Override
		public int read() throws IOException {
			int b = zip.read();
			if (b != -1) {
				read++;
			}
			return b;
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException {
			int n = zip.read(b, off, len);
			// The -1 returned at the end of the member is not counted.
			if (n > 0) {
				read += n;
			}
			return n;
		}

		/**
		 * The bytes left, or -1 when the archive does not give the member's size.
		 */
		@Override
		public long remaining() {
			if (entry.getSize() < 0) {
				return -1;
			}
			// A size of 100 after 30 bytes have been read gives 70.
			return entry.getSize() - read;
		}

		@Override
		public long length() {
			return entry.getSize();
		}

		@Override
		public int available() throws IOException {
			// ZipInputStream gives 1 while the member has data left and 0 at its end, not a byte
			// count.
			return zip.available();
		}

		/**
		 * Ends this member; the archive stays open for the next one.
		 */
		@Override
		public void close() throws IOException {
			zip.closeEntry();
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked exception pass through as it is. The return type lets
		// callers write "throw".
		throw (T) thrown;
	}
}
