package app.asset;

/**
 * A future listener that calls complete() when the future arrives or fails.
 */
public abstract class ListenerAdapter implements FutureListener {
	
	/**
	 * Final, so subclasses react to both outcomes only through complete().
	 */
	@Override
	public final void onResult(Object result) {
		
		complete();		
	}
	
	@Override
	public final boolean onError(Throwable t) {
		
		complete();
		
		// Returning false leaves the error unhandled, so the source may still report it.
		return false;
	}
	
	protected abstract void complete();
}
