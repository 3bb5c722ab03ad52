package app.asset;

import arc.exception.TransientFailure;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient;
import arc.mf.client.util.CsumMismatchException;

import java.io.IOException;
import java.util.List;

/**
 * Deferred task that processes a list of files for a construct.
 * 
 *
 */
public class DeferredDirectoryTask implements ArchiveTask {

	private FileSystemCompiler compiler;
	private Construct2 pn;
	private String path;
	private List files;
	private int depth;
	private ConstructConsumer parent;
	private FileTransferListener listener;
	private ConsumeInfo info;
	private boolean recursive;
	private boolean verify;

	/**
	 * Captures its arguments so the list is processed only when execute() runs. The list reference
	 * is stored, so changes made to it before then are seen.
	 */
	public DeferredDirectoryTask(FileSystemCompiler compiler, Construct2 pn, String path, ConsumeInfo info, List files,
			int depth, ConstructConsumer parent, FileTransferListener listener, boolean recursive, boolean verify) {
		this.compiler = compiler;
		this.pn = pn;
		this.path = path;
		this.files = files;
		this.depth = depth;
		this.parent = parent;
		this.listener = listener;
		this.info = info;
		this.recursive = recursive;
		this.verify = verify;
	}

	@Override
	public void execute() throws TransientFailure, ServerClient.ExNotConnected, CsumMismatchException, IOException {
		// Passes the captured values unchanged to the compiler's list processing.
		FileSystemCompiler.processListFor(compiler, pn, path, info, files, depth, parent, listener, recursive, verify);
	}
}
