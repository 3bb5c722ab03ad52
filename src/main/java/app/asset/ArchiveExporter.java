/*
 * Exports one matched asset to disk as a FileSink. writeStream either unpacks a supported archive
 * into a directory or copies the asset's bytes into a named file, and can add a .meta.xml sidecar;
 * writeLink creates a symbolic link instead. Both build the destination step by step from the
 * construct's settings: item-list subpath, per-id directory and name layout. Every name joined
 * onto a directory goes through fileBelow, which refuses paths that escape it. Clashes with
 * existing files are settled by the compiler's handleExistingFor, and start, count and complete
 * events are raised through the compiler around a successful write.
 */
package app.asset;

import arc.archive.ArchiveRegistry;
import arc.export.matching.ObjectRefCompiler;
import arc.streams.StreamCopy;
import lombok.SneakyThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class ArchiveExporter implements FileSink {

	/**
	 * Used only to supply a source id for per-id directory resolution; when it is null, null is
	 * passed as the source id.
	 */
	final AssetNode source;
	final AssetNode target;
	final Construct construct;
	/**
	 * Passed to the start and complete events and used as the byte limit for the plain-file copy.
	 */
	final long limit;
	final ProgressTracker progress;
	final ExportHandler handler;
	/**
	 * If either verbose or strict is set, writeStream rethrows a failure wrapped with the asset
	 * and construct names instead of returning false.
	 */
	final boolean verbose;
	final boolean strict;
	final ObjectRefCompiler compiler;
	
	public ArchiveExporter(ObjectRefCompiler compiler,AssetNode source,AssetNode target,Construct construct,long limit,ProgressTracker progress,ExportHandler handler,boolean verbose, boolean strict) {
		
		this.compiler = compiler;
		this.source = source;
		this.target = target;
		this.construct = construct;
		this.limit = limit;
		this.progress = progress;
		this.handler = handler;
		this.verbose = verbose;
		this.strict = strict;
	}

	/*
	 * Writes the asset below the given directory, or extracts it there when it is a supported archive.
	 */
	@Override
	@SneakyThrows
	public boolean writeStream(ArchiveEntry entry, File resolvedBase, XmlElement meta) {
		// Stays null for directories; otherwise it holds the file name, which is reused for the
		// .meta.xml sidecar.
		String name = null;
		boolean extracted = false;
		// Kept so the archive branch can tell whether any step below moved the destination away
		// from the directory the caller passed.
		String originalPath = resolvedBase.getAbsolutePath();

		// Start events are raised only for assets, matching the completion events at the end of
		// the method.
		if (target.isAsset()) {
			ObjectRefCompiler.fireStartFor(compiler, this.construct, target, limit);
		}

		// Handed to the archive extractor; it is set only in the archive branch, and is true
		// unless a layout name placed the extraction in its own subdirectory.
		boolean noForkById = false;
		try {
			ItemList list = this.construct.getItems();
			if (list != null) {
				// An empty path leaves resolvedBase unchanged; otherwise the destination descends
				// into that subpath and is created if missing.
				String path = ObjectRefCompiler.buildPathFor(compiler, this.target, list);
				if (Strings.isNotEmpty(path)) {
					resolvedBase = fileBelow(resolvedBase, path);
					if (!resolvedBase.exists()) {
						FileUtils.ensureDirectory(resolvedBase,ObjectRefCompiler.getDirectoryModeFor(compiler));
					}
				}
			}
			IdDirectoryMode mode = construct.getMode();
			// Per-id directories need both an enabled mode and a non-empty asset id; the compiler
			// combines the id, the source id and the mode level into the new base, which is then
			// created.
			if (IdDirectoryMode.isEnabled(mode) && Strings.isNotEmpty(target.getId())) {
                String sourceId = null;
                int level = mode.getLevel();

                if (this.source != null) {
                    sourceId = this.source.getId();
                }

                resolvedBase = ObjectRefCompiler.resolveFileFor(compiler, resolvedBase, target.getId(), sourceId, level);
                FileUtils.ensureDirectory(resolvedBase,ObjectRefCompiler.getDirectoryModeFor(compiler));
            }

			// Directories get no file, no sidecar and no child processing; with id mode on, a
			// directory is created under the base and counts as extracted only when it did not
			// exist yet.
			if(target.isDirectory()) {
				if (IdDirectoryMode.isEnabled(mode)) {
					String sourceId = null;
					int level = mode.getLevel();

					if (this.source != null) {
						sourceId = this.source.getId();
					}

					File resolvedPath = ObjectRefCompiler.resolveFileFor(compiler, resolvedBase, target.getDirectoryName(), sourceId, level);
					if (!resolvedPath.exists()) {
						FileUtils.ensureDirectory(resolvedPath,ObjectRefCompiler.getDirectoryModeFor(compiler));
						extracted = true;
					}
				}
			} else {
				// Archive branch: the content type must be known to ArchiveRegistry and the
				// construct's rule must report required; every other case falls to the plain copy
				// below.
				if ((target.getContentType() != null) && ArchiveRegistry.supports(target.getContentType()) && this.construct.isRequired()) {
					// An optional rule with a named asset extracts into a subdirectory of that
					// name.
					if(construct.isOptional() && Strings.isNotEmpty(target.getName())) {
						resolvedBase = fileBelow(resolvedBase, target.getName());
					}
					noForkById = true;

					RenameRules layout = this.construct.getLayout();
					if (layout != null) {
						// A layout-built name becomes a further subdirectory, and noForkById is
						// cleared for it.
						String path = ObjectRefCompiler.buildNameFor(compiler, this.target, layout);
						if (Strings.isNotEmpty(path)) {
							resolvedBase = fileBelow(resolvedBase, path);
							noForkById = false;
						}
					}

					// Refuses to unpack over an existing regular file at the computed location.
					if (resolvedBase.exists() && resolvedBase.isFile()) {
						throw new Exception("Destination is a file. Can't extract archive into a file!");
					}
					// With no entry nothing is extracted, but name is still set below so a
					// metadata sidecar can be written.
					if (entry != null) {
                        int constructDepth = this.construct.getDepth();
                        // Depth 2 means replace: a moved destination directory is emptied before
                        // extraction instead of going through the existing-file handling.
                        boolean extractFlag = constructDepth == 2;

						// Existing-destination handling runs only when the destination was moved
						// below the caller's directory; extracting straight into that directory
						// touches nothing first. Otherwise handleExistingFor may return a
						// different directory or null.
						if(!Strings.equalsNullSafe(originalPath, resolvedBase.getAbsolutePath())) {
							if(extractFlag){
								FileUtils.deleteContents(resolvedBase);
							} else {
								resolvedBase = ObjectRefCompiler.handleExistingFor(compiler, constructDepth, resolvedBase, null);
							}
						}

						// A null destination means skip, and the entry's remaining bytes are read
						// and discarded instead.
						if(resolvedBase != null) {
							// The entry is wrapped in a progress-reporting reader and decoded by
							// the registry for this content type; the reader is closed even if
							// extraction fails.
							ProgressInputStream in = ObjectRefCompiler.newReaderFor(compiler, entry);
                            ByteReader reader = ArchiveRegistry.openStream(new ArchiveInput(in), target.getContentType());
                            try {
								ArchiveExtractor.extract(reader, resolvedBase, noForkById, extractFlag, false,null, true);
								extracted |= true;
							} finally {
                                reader.close();
							}
							// Drains whatever the extractor left unread in the wrapped input.
							ByteReader.skipRemaining(in);
						} else {
							StreamUtils.skipFully(entry, entry.remaining());
						}
					}
					// The archive's own name, not its extracted contents, names the sidecar.
					name = target.getName();
				} else {
                    /*
                     * Extract to destination directory using asset name.
                     */
					name = target.getName();

					RenameRules layout = this.construct.getLayout();
					// The extension is taken before any renaming, so a layout-built name keeps it
					// unless the layout supplies its own.
					String ext = ObjectRefCompiler.extractExtensionFor(compiler, name, this.target);
					if (layout != null) {
						// Example: a layout path "report" with layout extension "txt" gives
						// "report.txt". Without a layout extension the extracted one is appended,
						// and with neither the bare path is used.
						String path = ObjectRefCompiler.buildNameFor(compiler, this.target, layout);
						if (Strings.isNotEmpty(path)) {
                            if (Strings.isNotEmpty(layout.getExtension())) {
								ext = layout.getExtension();
							}
							if (Strings.isNotEmpty(ext)) {
								path = path + "." + ext;
							}
							name = path;
						} else {
							// keep the name, only replace its extension
							String newExt = layout.getExtension();
							// Without a layout name only the extension changes: "data.csv" with
							// "txt" becomes "data.txt" and "README" with "md" becomes "README.md".
							// A name already ending in the new extension is left alone.
							if (Strings.isNotEmpty(newExt) && !name.endsWith(newExt)) {
								int index = name.lastIndexOf(".");
								path = (index < 0 ? name : name.substring(0, index)) + "." + newExt;
								name = path;
							}
						}
					}
					if (entry != null) {
						// The checked destination is computed before the directory test, so a name
						// that escapes the base fails with an IOException first.
						File destFile = fileBelow(resolvedBase, name);
						if(!FileUtils.isDirectory(resolvedBase)) {
							throw new Exception("Destination: " + resolvedBase.toString() + " is not a Directory. Error occurred while trying to export: " + name);
						}
						// handleExistingFor settles a clash at this construct's depth; a null
						// result means skip, and the entry is then drained without writing.
						File ef = ObjectRefCompiler.handleExistingFor(compiler, this.construct.getDepth(), destFile, null);
						if(ef != null) {
							// Parent directories are created because a layout-built name may
							// contain separators.
							FileUtils.mkdirsForParent(ef);
							FileOutputStream out = new FileOutputStream(ef);
							try {
								// Copies at most limit bytes through a writer that reports to the
								// progress tracker; the file stream is closed even if the copy
								// fails.
								StreamCopy.copy(entry, ObjectRefCompiler.newWriterFor(compiler, out, this.progress), this.limit);
							} finally {
								out.close();
							}
							extracted |= true;
							FileUtils.makeWritable(ef, false);
						} else {
							StreamUtils.skipFully(entry, entry.remaining());
						}
					}
				}
				MetaInfo m = construct.getMeta();
				// The sidecar is written only when metadata extraction is enabled, as name plus
				// .meta.xml in the final destination directory, which for archives is the
				// extraction directory.
				if (m != null && m.isExtract()) {
	                String suffix = ".meta.xml";
	                File destFile = fileBelow(resolvedBase, name + suffix);
	                File ef = ObjectRefCompiler.handleExistingFor(compiler, construct.getDepth(), destFile, suffix);
	                if(ef != null) {
	                    FileOutputStream out = new FileOutputStream(ef);
	                    String toWrite = null;
						try {
							// A metadata element supplied by the caller wins over the asset's own
							// metadata; either one is stored as UTF-8 text.
							if (meta != null) {
								toWrite = meta.toString();
							} else {
								toWrite = target.getMetadata().toString();
							}
	                        out.write(toWrite.getBytes("UTF-8"));
	                        FileUtils.makeWritable(ef, false);
	                        extracted |= true;
	                    } finally {
	                        out.close();
	                    }
					}
				}
				// Child processing is driven only when something was written in this call.
				if (extracted) {
					ObjectRefCompiler.processPathChildrenFor(compiler, this.construct, resolvedBase, this.target, this.handler, this.verbose, this.strict);
				}
			}
		} catch (Throwable ex) {
				// Without verbose or strict, a failure is swallowed and false is returned, which
				// also skips the count and completion events below; @SneakyThrows lets the wrapped
				// checked exception leave the method undeclared.
				if (this.verbose || this.strict) {
					throw new Exception("Error processing file: " + (Strings.isEmpty(target.getName()) ? "<no-name>" : target.getName()) + " [construct: " + this.construct.getDisplayName() + "]", ex);
				}
				return false;
		} finally {
			// The entry is closed on every path, including skips and failures.
			if (entry != null) {
				entry.close();
			}
		}
		// Only assets that produced output in this call are counted and reported complete.
		if (target.isAsset()) {
			if (extracted) {
				ObjectRefCompiler.incrementFor(compiler);
				ObjectRefCompiler.fireCompleteFor(compiler, this.construct, this.target, this.limit);
			}
		}
		return extracted;
	}
	
	/*
	 * Creates a symbolic link to the link's target below the given directory.
	 */
	@Override
	public boolean writeLink(File resolvedBase, SymbolicLink link) throws IOException {
		
		// The link target path is used as given, so a relative target stays relative to the link's
		// own location.
		File linkSource = new File(link.getTargetPath());
		
		// Per-id directories here require a non-null mode whose type is 2 and a non-empty asset
		// id; the id resolution then works as in writeStream.
		if (construct.getMode() != null && construct.getMode().getType() == 2 && Strings.isNotEmpty(target.getId())) {
			String sourceId = null;
			int level = construct.getMode().getLevel();

            if (this.source != null) {
                sourceId = this.source.getId();
            }

            resolvedBase = ObjectRefCompiler.resolveFileFor(compiler, resolvedBase, target.getId(), sourceId, level);
			FileUtils.ensureDirectory(resolvedBase,ObjectRefCompiler.getDirectoryModeFor(compiler));
		}
		// The link is named after the target asset and must stay below the base; a null from
		// handleExistingFor skips it and returns false.
		File destFile = fileBelow(resolvedBase, target.getName());
		File ef = ObjectRefCompiler.handleExistingFor(compiler, this.construct.getDepth(), destFile, null);
		if (ef == null) {
			return false;
		}
		// Only completion is fired here, with no start event and no counter increment.
		Files.createSymbolicLink(ef.toPath(),linkSource.toPath());
		
		ObjectRefCompiler.fireCompleteFor(compiler, this.construct, this.target, this.limit);

		return true;
	}

	/**
	 * Joins path onto base and rejects results whose canonical form leaves base. With base /out,
	 * "../etc" resolves to /etc and throws, "a/b" gives /out/a/b, and "." is allowed because it
	 * equals base. The separator on the prefix stops /out2 from passing as inside /out.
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
