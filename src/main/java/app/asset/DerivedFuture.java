package app.asset;

/**
 * A future whose result is built on a preceding future
 */
public abstract class DerivedFuture extends Future {

	private Future past;
	
	
	public Future getPast() {
		return past;
	}
	
	protected void setPast(Future past){
		// A second past is rejected; then() sets this once while chaining.
		if(this.past != null) throw new AssertionError("A derivative future can only have one past");
		
		this.past = past;
	}
	
	
}
