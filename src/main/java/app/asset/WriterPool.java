package app.asset;

import java.util.ArrayDeque;

/**
 * Keeps a few ArgWriters for reuse, so that each request or document written does not start with
 * a new text buffer.
 */
public class WriterPool {

	private static final int MAX_IDLE = 8;

	private static final ArrayDeque<ArgWriter> idle = new ArrayDeque<>();

	/**
	 * An empty writer: a released one when there is one, else a new one.
	 */
	public static synchronized ArgWriter acquire() {
		ArgWriter w = idle.poll();
		return w == null ? new ArgWriter() : w;
	}

	/**
	 * Empties the writer and keeps it for a later acquire(), unless enough are kept already. The
	 * writer must not be used after this.
	 */
	public static synchronized void release(ArgWriter w) {
		if (w == null) {
			return;
		}
		w.reset();
		// The locale is cleared so the next acquirer does not inherit the last user's locale.
		w.setLocale(null);
		// At most MAX_IDLE writers are kept; the contains check stops a writer released twice from
		// being handed to two callers.
		if (idle.size() < MAX_IDLE && !idle.contains(w)) {
			idle.push(w);
		}
	}
}
