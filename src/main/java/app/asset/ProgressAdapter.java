/*
 * Adapts a ProgressCallback to the Transfer interface: only transfer forwards byte counts to the
 * listener, report and setStatus do nothing, and isFinished always reports false.
 */
package app.asset;

/**
 * Progress adapter
 * 
 */
final class ProgressAdapter implements Transfer {

	ProgressAdapter(ProgressCallback listener) {
		this.listener = listener;
	}

	final ProgressCallback listener;

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void report(int progressDeltaPercent, long totalProgressBytes) {
		// not used
	}

	@Override
	public void setStatus(int status) {
		// not used
	}

	@Override
	public void transfer(long nbBytes) {
		listener.onProgress(nbBytes);
	}

} // end ProgressAdapter
