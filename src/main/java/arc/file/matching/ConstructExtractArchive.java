package arc.file.matching;

import app.asset.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts the ZIP archives that a construct matches, so their members are compiled in place of
 * the archive. Archives are recognised by a regular expression on the file name.
 */
public class ConstructExtractArchive {

	/**
	 * One Matcher is reused for every name, so each use of it is synchronized.
	 */
	private Matcher matcher;

	/**
	 * @param namePattern
	 *            the regular expression that the name of an archive matches, e.g. ".*\\.zip".
	 */
	public ConstructExtractArchive(String namePattern) {
		this.matcher = Pattern.compile(namePattern, Pattern.CASE_INSENSITIVE).matcher("");
	}

	/**
	 * Clears the state of the last match.
	 */
	public synchronized void reset() {
		matcher.reset("");
	}

	/**
	 * Whether the file is an archive to extract: a regular file whose name matches.
	 */
	public synchronized boolean matches(File file) {
		if (file == null || !file.isFile()) {
			return false;
		}
		matcher.reset(file.getName());
		return matcher.matches();
	}

	/**
	 * Extracts the archive into a new directory under newRoot, named after the archive without
	 * its extension. Members whose path leaves that directory are skipped.
	 * 
	 * @return the directory holding the members, or null when the archive could not be read.
	 */
	public File extract(File inputArchive, File newRoot) {
		String name = inputArchive.getName();
		// dot > 0 keeps a name starting with its only dot whole, so ".zip" gives directory ".zip";
		// "a.tar.zip" gives "a.tar".
		int dot = name.lastIndexOf('.');
		if (dot > 0) {
			name = name.substring(0, dot);
		}
		File dir = new File(newRoot, name);
		try {
			// The trailing separator stops a sibling passing the prefix test: "/out/photos2/a"
			// does not start with "/out/photos/".
			String base = dir.getCanonicalPath() + File.separator;
			InputStream in = new FileInputStream(inputArchive);
			try {
				ZipInputStream zip = new ZipInputStream(in);
				ZipEntry entry;
				byte[] buffer = new byte[64 * 1024];
				while ((entry = zip.getNextEntry()) != null) {
					File target = new File(dir, entry.getName());
					// Entries such as "../x" or absolute paths resolve outside the target
					// directory and are skipped.
					if (!target.getCanonicalPath().startsWith(base)) {
						continue;
					}
					if (entry.isDirectory()) {
						target.mkdirs();
						continue;
					}
					// Archives need not list parent directories as their own entries, so they are
					// created here.
					target.getParentFile().mkdirs();
					OutputStream out = new FileOutputStream(target);
					try {
						int n;
						while ((n = zip.read(buffer)) > 0) {
							out.write(buffer, 0, n);
						}
					} finally {
						out.close();
					}
					// getTime returns -1 when the entry has no modification time.
					if (entry.getTime() != -1) {
						target.setLastModified(entry.getTime());
					}
				}
			} finally {
				in.close();
			}
			return dir;
		} catch (IOException e) {
			try {
				FileUtils.deleteTree(dir);
			} catch (IOException ignored) {
				// the partly extracted directory stays
			}
			return null;
		}
	}
}
