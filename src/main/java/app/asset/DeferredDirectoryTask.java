/*
 * Holds every argument of one FileSystemCompiler.processListFor call and replays them unchanged
 * when execute runs, so a construct's file list can be processed later as an ArchiveTask.
 */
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
	private ConstructConsumer filter;
	private FileTransferListener listener;
	private ConsumeInfo info;
	private boolean strict;
	private boolean ignoreErrors;

	/**
	 * Only references are stored and the list is not copied, so changes made to it before execute
	 * are seen by processListFor.
	 */
	public DeferredDirectoryTask(FileSystemCompiler compiler, Construct2 pn, String path, ConsumeInfo info, List files,
			int depth, ConstructConsumer filter, FileTransferListener listener, boolean strict, boolean ignoreErrors) {
		this.compiler = compiler;
		this.pn = pn;
		this.path = path;
		this.files = files;
		this.depth = depth;
		this.filter = filter;
		this.listener = listener;
		this.info = info;
		this.strict = strict;
		this.ignoreErrors = ignoreErrors;
	}

	@Override
	public void execute() throws TransientFailure, ServerClient.ExNotConnected, CsumMismatchException, IOException {
		// The compiler is passed explicitly to the static call; its checked exceptions propagate
		// straight to the caller of execute.
		FileSystemCompiler.processListFor(compiler, pn, path, info, files, depth, filter, listener, strict, ignoreErrors);
	}
}
