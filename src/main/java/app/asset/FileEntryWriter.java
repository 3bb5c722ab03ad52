package app.asset;

import arc.exception.TransientFailure;
import arc.file.matching.FileSystemCompiler;
import arc.streams.StreamCopy;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.List;

/**
 * FileEntryWriter is a ConsumeContext for files.
 * 
 *
 */

public class FileEntryWriter implements ConsumeContext {

	/**
	 * Creates an instance.
	 * */
	public FileEntryWriter(FileSystemCompiler compiler, File originalFile, File alternateFile,
			Construct2 pn, String path, long size, boolean strict,
			FileTransferListener listener, boolean ignoreErrors,
			String originalPath) {
		// getFile() reports originalFile, but the data written is read from alternateFile. strict
		// is stored as failOnError.
		this.compiler = compiler;
		this.source = originalFile;
		this.target = alternateFile;
		this.construct = pn;
		this.path = path;
		this.size = size;
		this.failOnError = strict;
		this.listener = listener;
		this.ignoreErrors = ignoreErrors;
		this.fileName = originalPath;
	}

	@Override
	public File getFile() {
		return this.source;
	}

	@Override
	public List getEntries() {
		// The single entry is the file whose bytes are actually written.
		List entries = CollectionUtils.asList(new File[] { this.target });
		return entries;
	}

	@Override
	public boolean writeTo(OutputStream out, ArchiveSource source) {
		try {
			// Fire an event to indicate that a file is being serialized to the server.
			FileSystemCompiler.fireFileTransferBeginFor(compiler, this.construct, this.path, this.size);

			// The verbose path records a checksum while copying; the other path only copies.
			if (FileSystemCompiler.isVerboseFor(compiler)) {
				//Create an instance to use for calculating checksums.
				Crc32 crc = new Crc32();
				// The checksum starts from zero on every write.
				crc.setValue(0);
				InputStream in = null;
				try {
					in = new ChecksumRecordStream((ArchiveEntry) new FileInput(this.target), crc);
				} catch (Throwable t) {
					// If the input cannot be opened, the error is rethrown when failOnError is
					// set. Otherwise the method returns false without firing the end event.
					if (this.failOnError) {
						throw t;
					}
					return false;
				}
				try {
					try {
						// The declared size bounds the copy.
						StreamCopy.copy(in, FileSystemCompiler.wrapOutputFor(compiler, out, this.listener),
								this.size);
						// On the non-verbose path the checksum stays 0.
						this.checksum = ((ChecksumRecordStream) in).getChecksum();
					} finally {
						// out is closed even when the copy fails, before the input is closed.
						out.close();
					}
				} catch (SocketException soe) {
					// With neither flag set a socket error only returns false. With either flag
					// set it is rethrown as a TransientFailure naming the file and construct.
					if (!(this.failOnError || this.ignoreErrors)) {
						return false;
					}
					throw new TransientFailure("Error processing file: " + this.fileName
							+ " [construct: " + this.construct.getLabelOrDefault() + "]: "
							+ soe.getClass() + ": " + soe.getMessage(), soe);
				} catch (Throwable t) {
					if (!(this.failOnError || this.ignoreErrors)) {
						return false;
					}
					// Other errors are wrapped in a plain Exception carrying the file name and
					// construct label.
					throw new Exception("Error processing file: " + this.fileName + " [construct: "
							+ this.construct.getLabelOrDefault() + "]: " + t.getClass() + ": "
							+ t.getMessage(), t);
				} finally {
					in.close();
				}

			} else {
				// Reads the alternate target file, not the source reported by getFile().
				InputStream in = new FileInputStream(this.target);
				try {
					try {
						StreamCopy.copy(in, FileSystemCompiler.wrapOutputFor(compiler, out, this.listener),
								this.size);
					} finally {
						out.close();
					}
				} catch (SocketException soe) {
					if (!(this.failOnError || this.ignoreErrors)) {
						return false;
					}
					throw new TransientFailure("Error processing file: " + this.fileName
							+ " [construct: " + this.construct.getLabelOrDefault() + "]: "
							+ soe.getClass() + ": " + soe.getMessage(), soe);
				} catch (Throwable t) {
					if (!(this.failOnError || this.ignoreErrors)) {
						return false;
					}
					throw new Exception("Error processing file: " + this.fileName + " [construct: "
							+ this.construct.getLabelOrDefault() + "]: " + t.getClass() + ": "
							+ t.getMessage(), t);
				} finally {
					in.close();
				}
			}

			// Fire an event to indicate that a file has been successfully copied to the server.
			FileSystemCompiler.incrementSuccessFor(compiler);
			// Reached only when the copy succeeded; every false return skips both events.
			FileSystemCompiler.fireFileTransferEndFor(compiler, this.construct, this.path, this.size);
			return true;
		} catch (Throwable t) {
			// Rethrows unwrapped, so callers see the original TransientFailure or Exception.
			throw sneakyThrow(t);
		}
	}

	// Rethrows any throwable, including checked ones, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

	private long checksum;

	/**
	 * The file being written.
	 */
	final File source;

	/**
	 * The target transient (alternate) file being written.
	 */
	final File target;

	/**
	 * The serialize definition.
	 */
	final Construct2 construct;

	/**
	 * The path to the file in the repository.
	 */
	final String path;

	/**
	 * The size of the file.
	 */
	final long size;

	/**
	 * Should writing fail because of errors.
	 */
	final boolean failOnError;

	/**
	 * The listener to inform of progress.
	 */
	final FileTransferListener listener;

	/**
	 * Should errors being ignored.
	 */
	final boolean ignoreErrors;

	/**
	 * File Name of the file being treated.
	 */
	final String fileName;

	final FileSystemCompiler compiler;

	@Override
	public long getChecksum() {
		return checksum;
	}
}
