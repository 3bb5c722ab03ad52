/*
 * Destination for exported content: writeStream takes an entry's bytes with optional metadata, and
 * writeLink takes a symbolic link, both relative to a directory and each returning a success flag.
 */
package app.asset;

import java.io.File;
import java.io.IOException;

public interface FileSink {
	boolean writeStream(ArchiveEntry entry, File extractToDir, XmlElement meta) throws IOException;
	boolean writeLink(File extractToDir, SymbolicLink link) throws IOException;
}
