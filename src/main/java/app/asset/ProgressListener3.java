/*
 * Forwards copy progress and also records each chunk on an optional ProgressTracker. Each transfer
 * call first checks the compiler for termination and throws ExTerminated, so nothing is recorded
 * for the aborted chunk; it then updates the tracker and fires the compiler's progress event.
 * isFinished is always false, and state reports are ignored.
 */
package app.asset;

import arc.export.matching.ObjectRefCompiler;
import arc.mf.client.ServerClient;

import java.io.IOException;

public class ProgressListener3 implements Transfer {
	
	final ProgressTracker progress;
	final ObjectRefCompiler compiler;
	
	public ProgressListener3(ObjectRefCompiler compiler, ProgressTracker progress) {
		this.compiler = compiler;
		this.progress = progress;
	}
	
	@Override
	public void transfer(long len) throws ObjectRefCompiler.ExTerminated, ServerClient.ExNotConnected, IOException {
		if(compiler.isTerminated()) {
			throw new ObjectRefCompiler.ExTerminated();
		}
		if (this.progress != null) {
			// Called with 0 as the first argument and the chunk length as the second, and skipped
			// when no tracker was given.
			this.progress.update(0L, len);
		}
		ObjectRefCompiler.fireProgressFor(compiler, len);
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void report(int state, long len) {}

	@Override
	public void setStatus(int arg0) {}
}
