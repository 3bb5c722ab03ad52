package app.asset;

import arc.archive.ArchiveXmlOutput;
import arc.file.matching.ArchiveFormat;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.DataFormatException;

/**
 * Writes a set of files to an archive stream.
 * 
 *
 */

public class ListEntryWriter implements ConsumeContext {

	public ListEntryWriter(FileSystemCompiler compiler, File file, List files, Construct2 pn, int compression,
			String path, FileTransferListener listener, String rootPath) {
		this.compiler = compiler;
		this.rootFile = file;
		this.files = files;
		this.construct = pn;
		this.level = compression;
		this.prefix = path;
		this.listener = listener;
		this.basePath = rootPath;
	}

	@Override
	public File getFile() {
		return this.rootFile;
	}

	@Override
	public List getEntries() {
		return this.files;
	}

	@Override
	public boolean writeTo(OutputStream out, ArchiveSource source) throws ArchiveXmlOutput.ExInvalidType,
			FileSystemCompiler.ExTerminated, ServerClient.ExNotConnected, IOException, InterruptedException,
			DataFormatException {
		ArchiveFormat asf = this.construct.getArchiveFormat();

		//Choose the archive writer for the archive format.
		ArchiveEntryWriter t;

		// ZIP gets a dedicated writer; every other format comes from the factory.
		switch (asf) {
		case ZIP:
			t = new ZipArchiveWriter(out, this.level);
			break;
		default:
			t = ArchiveWriterFactory.createWriter(out, this.level, false);
			break;
		}

		try {

			String path;
			// Write each one in the set to the archive one at a time.
			for (int i = 0; i < this.files.size(); i++) {

				// Every list element must be a File.
				File file = (File) this.files.get(i);

				path = FileUtils.toUnixPath(file);

				// Get the size of the current file.
				long size = 0;
				if (file.isFile()) {
					size = FileUtils.lengthOf(file);
				}
				// The start event fires for every file before matching, including files then added.
				FileSystemCompiler.fireFileStartFor(compiler, this.construct, path, size);

				if (this.construct.matchesFile(compiler, file)) {

					// One unstable tree aborts the whole write with false; finish() still runs.
					if (!compiler.isStableTree(this.construct, file)) {
						return false;
					} else {
						path = FileSystemCompiler.parentRelativePathFor(compiler, this.prefix, path);
						// Integer.MAX_VALUE means paths are not trimmed. Directories keep one
						// segment fewer than files.
						if (this.construct.getMaxDepth() < Integer.MAX_VALUE) {
							if (file.isDirectory()) {
								path = StringUtils.lastSegments(path, "/",
										this.construct.getMaxDepth() - 1);
							} else {
								path = StringUtils.lastSegments(path, "/", this.construct.getMaxDepth());
							}
						}
						FileSystemCompiler.addToArchiveFor(compiler, this.construct, this.listener, t, path,
								file, this.basePath);
						FileSystemCompiler.incrementSuccessFor(compiler);
					}
				}
			}
		} finally {
			// Runs on every exit, including the early false return and exceptions.
			t.finish();
		}

		// At this point return success.
		//
		return true;
	}

	@Override
	public long getChecksum() { 
		// Always 0; no checksum is computed for a multi-file write.
		return 0;		
	}
	
	/** The root file for the process; its parent may be the archive. */
	final File rootFile;

	/** The subset of files matching the target construct. */
	final List files;

	/** The target construct. */
	final Construct2 construct;

	/** The compression level. */
	final int level;

	/** The parent portion of the file path */
	final String prefix;

	/** The listener to inform of progress. */
	final FileTransferListener listener;

	/** Base path for relative naming */
	final String basePath;
	final FileSystemCompiler compiler;
}
