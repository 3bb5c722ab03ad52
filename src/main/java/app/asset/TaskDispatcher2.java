/*
 * Runs queued ArchiveTask objects as ItemProcessor items by casting each one and calling its
 * execute directly on the calling thread.
 */
package app.asset;

import arc.exception.TransientFailure;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient;
import arc.mf.client.util.CsumMismatchException;

import java.io.IOException;

public class TaskDispatcher2 implements ItemProcessor {
	public TaskDispatcher2(FileSystemCompiler compiler) {
		this.compiler = compiler;
	}

	public void execute(ArchiveTask task) throws TransientFailure, ServerClient.ExNotConnected,
			CsumMismatchException, IOException {
		task.execute();
	}

	@Override
	public void process(Object obj) throws TransientFailure, ServerClient.ExNotConnected,
			CsumMismatchException, IOException {
		// An item that is not an ArchiveTask fails here with ClassCastException before any work
		// runs.
		execute((ArchiveTask) obj);
	}

	final FileSystemCompiler compiler;
}
