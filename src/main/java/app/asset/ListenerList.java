package app.asset;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners that are told in the order they were added. A listener may be added or removed while
 * the list is firing; that firing goes on over the listeners it started with. By default each
 * listener is a Callback4 and is run; subclasses call other listener types.
 */
public class ListenerList {

	/**
	 * Iteration works on a snapshot, so adding or removing a listener during fire() does not
	 * affect that firing.
	 */
	private final List listeners = new CopyOnWriteArrayList();

	public void add(Object listener) {
		// Duplicates are allowed, and a listener added twice is called twice.
		listeners.add(listener);
	}

	public void remove(Object listener) {
		listeners.remove(listener);
	}

	public void fire() {
		fire(null);
	}

	public void fire(Object args) {
		for (Object listener : listeners) {
			// A listener that throws stops the rest of this firing.
			call(listener, args);
		}
	}

	protected void call(Object listener, Object args) {
		((Callback4) listener).run();
	}
}
