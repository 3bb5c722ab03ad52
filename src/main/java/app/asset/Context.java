package app.asset;

import java.util.List;

/**
 * The context of a unit of work: the values it works on and whether it has been cancelled. Work
 * whose context is cancelled is dropped.
 */
public class Context {

	private List values;
	/**
	 * Volatile, so a cancel made on one thread is seen by the thread doing the work. Nothing
	 * clears it once set.
	 */
	private volatile boolean cancelled;

	public Context(List values) {
		this.values = values;
		this.cancelled = false;
	}

	/**
	 * A context for the given values (e.g. the items selected when the work was asked for).
	 */
	public static Context fromValues(List values) {
		return new Context(values);
	}

	public List getValues() {
		return values;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Cancels the work of this context.
	 */
	public void cancel() {
		this.cancelled = true;
	}
}
