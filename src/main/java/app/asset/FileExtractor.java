/*
 * FileSink that copies an entry to a fixed location instead of the directory it is given. The file
 * lands in baseDir, or in a subdirectory named by the construct's target rules, under the source
 * root's name. Clashes go through the compiler's handleExistingFor, and failures are logged and
 * reported as false. writeLink places a link at the supplied path, pointing at the destination
 * root's link target.
 */
package app.asset;

import arc.export.matching.ObjectRefCompiler;
import arc.streams.StreamCopy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileExtractor implements FileSink {

	final AssetNode sourceRoot;
	final Construct construct;
	final File baseDir;
	final AssetNode destRoot;
	final ObjectRefCompiler compiler;
		
	public FileExtractor(ObjectRefCompiler compiler,AssetNode sourceRoot,Construct construct, File baseDir, AssetNode destRoot) {
		this.compiler = compiler;
		this.sourceRoot = sourceRoot;
		this.construct = construct;
		this.baseDir = baseDir;
		this.destRoot = destRoot;
	}
	
	@Override
	public boolean writeStream(ArchiveEntry entry,File extractToDir,XmlElement meta) throws IOException {
		
		try {
			
			// extractToDir is not used for streams; a null target name writes directly into
			// baseDir.
			File destDir = construct.getTarget().getName() == null ? baseDir : new File(baseDir, construct.getTarget().getName());

			if(!destDir.exists()) {
				FileUtils.ensureDirectory(destDir,ObjectRefCompiler.getDirectoryModeFor(compiler));
			}
			
			// The file name comes from the source root and must resolve inside destDir.
			File destFile = fileBelow(destDir, sourceRoot.getName());
			// A null result skips the file, and the entry's bytes are drained instead.
			File ef = ObjectRefCompiler.handleExistingFor(compiler, construct.getDepth(), destFile, null);
			if (ef != null) {
				//
				// Write the stream.
				//
				FileOutputStream os = new FileOutputStream(ef);
				try {
					// This copy has no byte limit and no progress tracker, unlike
					// ArchiveExporter's copy.
					StreamCopy.copy(entry, ObjectRefCompiler.newWriterFor(compiler, os, null));
				} finally {
					os.close();
				}

				//
				// Set the permissions
				//
				FileUtils.makeWritable(ef, false);
			} else {
				StreamUtils.skipFully(entry, entry.remaining());
			}
		} catch (Throwable t) {
			// Errors are logged rather than rethrown, so the caller only sees false.
			LogHub.reportErrorWithMessage("Error processing file: " + (Strings.isEmpty(destRoot.getName()) ? "<no-name>" : destRoot.getName()) + " [construct: " + this.construct.getDisplayName() + "]", t);
			return false;
		} finally {
			// The entry is closed whether the write succeeded, was skipped or failed.
			entry.close();
		}
		return true;
	}

	@Override
	public boolean writeLink(File extractToDir,SymbolicLink link) throws IOException {
		
		// extractToDir itself is the link path, and the link argument is not consulted; the link
		// target comes from destRoot.
		File lf = ObjectRefCompiler.handleExistingFor(compiler, this.construct.getDepth(), extractToDir, null);
		// A null result from handleExistingFor means skip this link.
		if (lf != null) {
			Files.createSymbolicLink(lf.toPath(),Paths.get((String) destRoot.getLinkTarget()));
		}
		// True is returned even when the link was skipped.
		return true;
	}

	/**
	 * Same containment check as in ArchiveExporter: the canonical path must equal destDir or start
	 * with it plus a separator.
	 */
	private static File fileBelow(File base, String path) throws IOException {
		File f = new File(base, path);
		String b = base.getCanonicalPath();
		String c = f.getCanonicalPath();
		String prefix = b.endsWith(File.separator) ? b : b + File.separator;
		if (!c.equals(b) && !c.startsWith(prefix)) {
			throw new IOException("Path '" + path + "' is outside of directory: " + base);
		}
		return f;
	}
}
