/*
 * Holds every argument of one FileSystemCompiler.processFileFor call and replays them unchanged
 * when execute runs, so a single file of a construct can be processed later as an ArchiveTask.
 */
package app.asset;

import arc.exception.TransientFailure;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient;
import arc.mf.client.util.CsumMismatchException;

import java.io.File;
import java.io.IOException;

/**
 * Deferred task that processes a single file for a construct.
 * 
 *
 */
public class DeferredFileTask implements ArchiveTask {
	private FileSystemCompiler compiler;
	private Construct2 pn;
	private String path;
	private File file;
	private ConstructConsumer filter;
	private FileTransferListener listener;
	private ConsumeInfo info;
	private boolean strict;
	private boolean ignoreErrors;

	/**
	 * Only references are stored; the file is not opened or checked here, so a missing file is
	 * only met when execute runs.
	 */
	public DeferredFileTask(FileSystemCompiler compiler, Construct2 pn, String path, ConsumeInfo info, File file,
			ConstructConsumer filter, FileTransferListener listener, boolean strict, boolean ignoreErrors) {
		this.compiler = compiler;
		this.pn = pn;
		this.path = path;
		this.file = file;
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
		FileSystemCompiler.processFileFor(compiler, this.pn, this.path, this.info, this.file, this.filter, this.listener,
				this.strict, this.ignoreErrors);
	}
}
