package app.asset;

/**
 * A future that returns a constant value
 */
public class ConstantFuture extends Future {
	
	private Object value;
	
	public ConstantFuture() {
		this(null); // A future with a null value
	}
	
	
	public ConstantFuture(Object value) {
		this.value = value;
	}

	@Override
	protected void start() {
		
		// Arrives as soon as it is started, with a null result if built with no value.
		setResult(value);
	}

}
