package app.asset;

/**
 * Adds nothing to Future.
 */
public abstract class AbstractFuture extends Future {
	
	/**
	 * The result of a future of this kind is given to it from outside, so there is nothing to
	 * start. Futures that do work when started override this.
	 */
	@Override
	protected void start() {
	}
	
	/**
	 * Hook for a cancelled future to release what it holds.
	 */
	protected void onCancelled() {
	}
}
