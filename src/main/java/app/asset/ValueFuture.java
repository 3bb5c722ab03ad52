package app.asset;

/**
 * A future whose result is supplied by calling setValue.
 */
public class ValueFuture extends Future {
	
	/**
	 * The value can be set only once; a second call throws ExAlreadyArrivedAtFuture.
	 */
	public void setValue(Object value) {
		
		setResult(value);
	}

	@Override
	protected void start() {
		// Do nothing
	}
}
