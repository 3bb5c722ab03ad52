package app.asset;

import arc.mf.client.future.ExAlreadyArrivedAtFuture;
import arc.mf.client.future.ExNotArrivedAtFuture;
import arc.mf.client.future.FutureState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A deferred result. A future is started by go(), which starts the first future
 * of its chain; listeners are told of the result or of an error. Futures can be
 * chained with then() and grouped with allOf().
 */
public abstract class Future {
	
	private static boolean DEBUG = false;
	
	private Future past;
	private FutureState state = FutureState.FUTURE;
	private Object result;
	private Throwable error;
	private List listeners;
	
	private String description; // Description of this item
	
	private boolean debug = DEBUG;
	
	/**
	 * Starts the first future of the chain, unless it is already started.
	 */
	public Future go() {
		
		// Always starts from the chain root, so calling this on a later future starts the whole
		// chain.
		return root().startIfFuture();
	}
	
	public Future startIfFuture() {
				
 		if (debug) System.out.println(this + ".go() in state " + state);
			
		switch(state) {
		
		case FUTURE:
			try {
				// Proceed with our start
 				state = FutureState.GOING;
 				start();
 			} catch (Throwable t) {
				// An exception thrown by start() becomes this future's error.
				setError(t);
 			}
			break;
			
		case GOING:
		case ARRIVED:
		case ERROR:
		case ABORT_PENDING:
		case ABORTED:
			break; // do nothing
		default:
			break;
		}
		return this;
	}
	
	protected void setState(FutureState state){
		
		if (debug) System.out.println(this + ".setState(" + state + ")");
		
		this.state = state;
	}
	
	protected abstract void start();
	
	public boolean isArrived() {
		
		return state.equals(FutureState.ARRIVED);
	}

	/**
	 * Returns the result if it has arrived. Rethrows the error if the future failed,
	 * otherwise throws ExNotArrivedAtFuture if the result has not arrived yet.
	 */
	public Object getResult() {
		
 		// An error takes precedence over any result.
 		if (error != null) throw sneakyThrow(error);
		
		if (!state.equals(FutureState.ARRIVED)) {
			if (debug) System.out.println(this + " throw NotArrived");
 			throw sneakyThrow(new ExNotArrivedAtFuture());
 		}
		return result;
	}
	
	protected void setResult(Object result) {
		
		if (debug) System.out.println(this + ".setResult(" + result + ")");
		
		// Only a repeated arrival is rejected; an errored future may still receive a result.
		if (state == FutureState.ARRIVED) {
			throw new ExAlreadyArrivedAtFuture();
		}
		this.result = result;
		state = FutureState.ARRIVED;
		
		// Listeners added before arrival are called now; later ones are called on adding.
		notifyArrived(result);		
	}

	protected void setError(Throwable t) {
		
		setErrorWithContext("future operation", t);
	}
	
	protected void setErrorOptionally(Throwable t, boolean notifyOfError) {
		
		setErrorWithContextOptionally("future operation", t, notifyOfError);
	}

	protected void setErrorWithContext(String errorContext, Throwable t) {
		
		setErrorWithContextOptionally(errorContext, t, true);
	}
	
	/**
	 * If there is a listener for the error, notify them of it. Otherwise report the error
	 * @param errorContext - error context to report
	 * @param t - the throwable to report
	 */
	protected void setErrorWithContextOptionally(String errorContext, Throwable t, boolean notifyOfError) {
		
		if (debug) {
			System.err.println(this + ".setError(" + t.getMessage() + ")");
			t.printStackTrace();
		}
					
		error = t;
		// The state becomes ERROR even if the future had already arrived.
		state = FutureState.ERROR;
		
		// If no-one is listening (i.e. has not been handled)
		if (!notifyError(t) && notifyOfError) {
			LogHub.reportErrorWithMessage(errorContext, t);
		}
	}
	
	protected boolean isError() {
		
		return state.equals(FutureState.ERROR);
	}
	
	protected Future root() {
		if (past == null) return this;
		else return past.root();
	}
	
	protected void setPastFuture(Future past){
		if(this.past != null) throw new AssertionError("A future can only have one past");
		
		this.past = past;
	}
	
	/**
	 * Joins two futures: the given future starts on the arrival of this one.
	 * Errors of this future are passed on to the given future's listeners.
	 *  
	 * @param future
	 * @return The joined future
	 */
	public Future then(Future future) {
		
		// The whole given chain is attached after this one through its root, and the given future
		// is returned so chaining continues from its tail.
		Future realFuture = future.root();
		
		realFuture.setPastFuture(this);
		
		if(realFuture instanceof DerivedFuture){
			((DerivedFuture) realFuture).setPast(this);
		}
		
		// The root of the appended chain starts only when this future arrives.
		addListenerInternal(new ChainListener(this, realFuture, future));
		
		return future;
	}
	
	public Future addListener(ResultListener listener) {
		
		// Adding a listener starts the chain.
		go(); // Go to see if we should have a result
		
		return addListenerInternal(listener);
	}
	
	/**
	 * Add a listener that will get this value when the value is received. If the future has already arrived, the
	 * specified listener will be notified.
	 * 
	 * @param listener
	 */
	protected Future addListenerInternal(ResultListener listener) {
		
		// An errored future still returns at once without registering the listener.
		if (isError()) {
			notifyErrorListener(listener, error); // If in error, ensure the listener gets this
			return this;
		}
			
		if (isArrived())
			try {
				listener.onResult(result);
 			} catch (Throwable t) {
 				setError(t);
			}
		
		if (listeners == null) listeners = new ArrayList();
		listeners.add(listener);
		
		return this;
	}
	
	/**
	 * All the futures have to arrive before this future will arrive. The result of the future will be the joint future.
	 * @param futures
	 */
	public static FutureGroup allOf(Future...futures) {

		return new FutureGroup(futures);
	}
	
	public static FutureGroup allOf(List futures) {
		
		return new FutureGroup(futures);
	}

	private void notifyArrived(Object result) {
		
		if (listeners != null) {
			// Iterates a copy so listeners added during notification do not break the loop.
			ResultListener[] ls = (ResultListener[])listeners.toArray(new ResultListener[listeners.size()]);
			// Note we may have changes in the listener list while we notify..
			for (int i = 0; i < ls.length; i++) {
				ResultListener listener = ls[i];
				try {
					listener.onResult(result);
				} catch (Throwable t) {
					if (!notifyError(t)) {
						LogHub.reportErrorWithMessage("future result", t);
					}
					// Stops at the first listener that throws; later listeners are not told.
					return;
				}
			}
		}
	}
	
	/**
	 * A listener may be listening for errors, if one is found, pass the error event to them.
	 * @param t
	 * @return - true if someone handled the error, otherwise false
	 */
	boolean notifyError(Throwable t) {
		
		if (debug) {
			System.out.println(this + ".notifyOfError(" + t + ")");
			t.printStackTrace();
		}
		
		if (listeners == null) {
			return false;
		} else {			
			boolean handled = false;
			
			// Every error listener is told, even after one reports it handled.
			Iterator listenersIt = listeners.iterator();
			while (listenersIt.hasNext()) {
				
				ResultListener listener = (ResultListener) listenersIt.next();
				if (notifyErrorListener(listener, t)) {
					handled = true;
				}
			}
			
			return handled;
		}
	}
	
	private boolean notifyErrorListener(ResultListener listener, Throwable t) {
		
		// Plain result listeners are never told of errors.
		if (listener instanceof ErrorListener2) {
			return ((ErrorListener2)listener).onError(t); 
		}
		else {
			return false;
		}		
	}
	
	@Override
	public String toString() {
		
		// Without a description, the default object text is shortened via Extensions.
		return (this.description != null) ? this.description : Extensions.extensionOf(super.toString());
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
