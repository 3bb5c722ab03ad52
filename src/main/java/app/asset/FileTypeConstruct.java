package app.asset;

import arc.file.matching.ConstructMetadata.ConstructMetadataException;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient;
import arc.mf.client.util.CsumMismatchException;

import java.io.File;
import java.io.IOException;

/**
 * Base class for rules that can match files or directories. 
 * 
 */
public abstract class FileTypeConstruct extends Construct2 {

	/**
	 * Instanciates a new {@link FileTypeConstruct}
	 * 
	 * @param pattern
	 */
	public FileTypeConstruct(String pattern) {
		// No extraction support is added here. Unlike the base processEntry, this override never
		// extracts or reports per-file progress.
		super(pattern);
	}

    /**
     * Processing the matched entry. If recursion is allowed, caller must have
     * stored the entry in to an array to be tested here.
     * 
     * @param compiler
     *            The compiler
     * @param cursor
     *            The cursor into the hierarchy
     * @param consumer
     *            The consumer of matched files
     * @return True, unless the entry is not a directory or compiling its
     *         contents fails.
     * 
     * @throws ConstructMetadataException
     */
    @Override
    public boolean consume(FileSystemCompiler compiler,
            FileSource cursor,
            ConstructConsumer consumer, boolean strict, boolean ignoreErrors)
            throws ConstructMetadataException,
            FileSystemCompiler.ExTerminated, ServerClient.ExNotConnected,
            CsumMismatchException,
            IOException, InterruptedException {

		// Get the matched file / dir
		File matchedDirFile = cursor.next();

		// Do we return a sequence or individual file
		if (this.isAllowDirectories()) {
			// With allow-directories the entry is consumed as a whole, file or directory.
			// Otherwise only directories are accepted: their contents are compiled through a new
			// cursor, and a plain file returns false.
			ConsumeInfo info = new ConsumeInfo();

			Construct2.applyMetadata(this, matchedDirFile, info);

			compiler.compileEntry(this,
					 FileUtils.toUnixPath(matchedDirFile), matchedDirFile,
					consumer, info, strict, ignoreErrors);
			return true;
		} else {
			// Ensure the matched file is a directory
			if (!matchedDirFile.isDirectory())
				return false;

			// Process this using the standard file
			FileArrayCursor newEntry = new FileArrayCursor(matchedDirFile);

			// The compiler will add files in the current sub directory
			if (!compiler.compile(newEntry, consumer, strict, ignoreErrors))
				return false;
		}

		// Reached only after the directory contents compiled successfully.
		return true;
	}

} // end FileTypeConstruct
