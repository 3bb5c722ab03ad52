package app.asset;

import arc.streams.StreamCopy;

import java.io.File;
import java.io.IOException;

/**
 * An ArchiveExtractor extracts all the entries in an Archive to a given directory.
 * 
 *
 */
public class ArchiveExtractor {

	/**
	 * Extracts the entries from an Archive.
	 * @param archive The Archive to extract from
	 * @param destination Where to place the files that are extracted
	 * @param preserve Should the root directory be maintained in the extraction
	 * @param overwrite Should this extraction overwrite existing files in destination?
	 * @param readOnly Should the extracted files be made read-only?
	 * @return The number of files actually extracted (vs the number of files in the archive which
	 *         may be smaller)
	 * */

	public static long extract(ByteReader archive, File destination, boolean preserve, boolean overwrite,
			boolean readOnly, ProgressCallback listener) {
		// Same as the full form with setPermissions false and cleanDir false.
		return extract(archive, destination, preserve, overwrite, readOnly, listener, false);
	}

	public static long extract(ByteReader archive, File destination, boolean preserve, boolean overwrite,
			boolean readOnly, ProgressCallback listener, boolean setPermissions) {
		// Same as the full form with cleanDir false.
		return extract(archive, destination, preserve, false, overwrite, readOnly, listener, setPermissions);
	}

	/**
	 * Returns the number of files written; entries skipped because the file exists and overwrite
	 * is false are not counted.
	 */
	public static long extract(ByteReader archive, File destination, boolean preserve, boolean cleanDir,
			boolean overwrite, boolean readOnly, ProgressCallback listener, boolean setPermissions) {
		try {
			if (archive == null) {
				throw new Exception("No archive has been supplied to archive extraction");
			}
			long count = 0;
			// nextEntry() yields the next entry and null once the archive is exhausted.
			for (NamedValue2 entry = archive.nextEntry(); entry != null; entry = archive.nextEntry()) {
				// Entries for which isValid() is true only create a directory, and only when
				// cleanDir is set. All others are written as files.
				if (entry.isValid()) {
					if (cleanDir) {
						String label = entry.getLabel();
						if (!preserve) {
							// Strip the root label out of the entry
							int index = label.indexOf('/');
							if (index != -1) {
								label = label.substring(index + 1);
							}
						}
						FileUtils.createDirectory(resolveEntry(destination, label));
					}
				} else {
					// This is a real archive entry
					// Get the pathname we should create either including or excluding
					// the root as indicated in the preserve argument
					String label = entry.getLabel();
					if (!preserve) {
						// Strip the root label out of the entry
						int index = label.indexOf('/');
						// Example: "top/a/b.txt" becomes "a/b.txt"; a label without '/' is kept
						// unchanged.
						if (index != -1) {
							label = label.substring(index + 1);
						}
					}
					// resolveEntry rejects labels such as "../x" that resolve outside destination.
					File file = resolveEntry(destination, label);
					File parent = file.getParentFile();
					if (parent != null) {
						FileUtils.mkdirs(parent);
						if (setPermissions) {
							FileUtils.makeWritableUpTo(destination, parent, false);
						}
					}
					boolean write = true;
					if (FileUtils.exists(file)) {
						if (overwrite) {
							FileUtils.delete(file);
						} else {
							// Even when not written, the entry's data is still read below into a
							// null stream, so the entry is consumed.
							write = false;
						}
					}
					ArchiveEntry ae = entry.getKind();
					if (listener != null) {
						ae = new ProgressInputStream(new ProgressAdapter(listener), ae, true);
					}
					if (write) {
						StreamCopy.copy(ae, file);
						count++;
					} else {
						StreamCopy.copy(ae, new NullOutputStream());
					}

					// Permissions are applied even when an existing file was kept instead of
					// rewritten.
					if (readOnly) {
						file.setReadOnly();
					} else if (setPermissions) {
						FileUtils.makeWritable(file, false);
					}
					if (listener != null) {
						listener.onComplete();
					}
				}
			}
			return count;
		} catch (Throwable t) {
			// Any failure, checked or unchecked, propagates unwrapped.
			throw sneakyThrow(t);
		}
	}

	// Resolves an entry label against the destination, keeping it inside the destination.
	private static File resolveEntry(File destination, String label) throws IOException {
		File file = new File(destination, label);
		String base = new File(destination, "").getCanonicalPath();
		String target = file.getCanonicalPath();
		// The trailing separator stops "/out" from accepting "/outside/x" as being inside "/out".
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		if (!target.equals(base) && !target.startsWith(prefix)) {
			throw new IOException("Archive entry is outside the destination directory: " + label);
		}
		return file;
	}

	// Rethrows any throwable, including checked ones, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// T is inferred as an unchecked type, so checked exceptions pass without being declared.
		// The return type only lets callers write "throw".
		throw (T) t;
	}

}
