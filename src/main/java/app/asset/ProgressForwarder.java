package app.asset;

import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient;

import java.io.IOException;

/**
 * Forwards ingest progress.
 * 
 *
 */
public class ProgressForwarder implements Transfer {

	/**
	 * Creates an instance to forward progress.
	 * 
	 * @param compiler
	 *            File system compiler generating the progress.
	 * @param listener
	 *            The listener to forward to.
	 */
	public ProgressForwarder(FileSystemCompiler compiler, FileTransferListener listener) {

		this.compiler = compiler;
		this.listener = listener;
	}

	@Override
	public void setStatus(int status) {
		// ignore
	}

	@Override
	public boolean isFinished() {
		// Never reports finished; progress is only forwarded.
		return false;
	}

	@Override
	public void report(int status, long size) {
		// ignore
	}

	@Override
	public void transfer(long size) throws FileSystemCompiler.ExTerminated, ServerClient.ExNotConnected, IOException {
		// Checked before reporting, so a terminated compile stops at the next transfer call by
		// throwing.
		if (compiler.isTerminated()) {
			throw new FileSystemCompiler.ExTerminated();
		}
		if (listener != null) {
			// Only size is forwarded; the other two arguments are always zero.
			listener.onTransferProgress(0, 0, size);
		}
		// The compiler is notified even when there is no listener.
		FileSystemCompiler.notifyProgressFor(compiler, size);
		return;
	}

	final FileTransferListener listener;
	final FileSystemCompiler compiler;
}
