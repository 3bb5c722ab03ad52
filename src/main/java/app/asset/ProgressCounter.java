/*
 * Transfer callback that aborts a running copy with ExTerminated once the compiler is terminated,
 * and otherwise forwards each chunk length to the compiler's progress event. It never reports
 * finished and ignores state and status reports.
 */
package app.asset;

import arc.export.matching.ObjectRefCompiler;

public class ProgressCounter implements Transfer {
	
	final ObjectRefCompiler compiler;
	
	public ProgressCounter(ObjectRefCompiler compiler) {
		this.compiler = compiler;
	}
	
	@Override
	public void transfer(long len) throws ObjectRefCompiler.ExTerminated {
		if(compiler.isTerminated()) {
			throw new ObjectRefCompiler.ExTerminated();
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
