package app.asset;

// == ContextHolder
// holds a listener per thread
public class ContextHolder {

	// == CARRIER
	private static ThreadLocal current = new ThreadLocal();

	// sets the listener of the current thread and returns the replaced one
	public static RequestTaskListener replaceContext(RequestTaskListener newListener) {
		RequestTaskListener origListener = (RequestTaskListener) current.get();
		current.set(newListener);
		return origListener;
	}

}

// EOF
