package app.asset;

import java.util.Map;
import java.util.TreeMap;
import java.util.zip.DataFormatException;

/**
 * Delivers entries downstream in checkpoint order (epoch, count). Entries that arrive early are
 * buffered, and senders that are too far ahead are blocked.
 */
public class TaskDispatcher implements
// act as a filter
		Filter,
// attach some handler
		ThrowableHandler {

	public TaskDispatcher(int concurrent) {
		// Starts out expecting entry 0 of epoch 1.
		this.checkpoint = new Checkpoint(1, 0);
		this.streamId = 0;
		this.changes = 0;
		this.pending = new TreeMap();
		this.window = concurrent;
		this.waiting = 0;
		this.closed = false;
	}

	public void setDownstream(Filter f) {
		downstream = f;
		downstream.attach(this);
	}

	public void track(long stream, long entry) {
	}

	/**
	 * Example: with checkpoint count 10 and window 4, ids 10 to 13 are in the window and id 14
	 * waits. An entry from a different epoch is never in the window.
	 */
	private boolean isInWindow(FileEntry2 entry) {
		// compare stream ID and entry
		if (checkpoint.getEpoch() != entry.getEntry().getId()) {
			return false;
		}
		// if entry is outside of checkpoint window, then
		// stop until the checkpoint catches up
		if (entry.getId() >= (checkpoint.getCount() + window)) {
			return false;
		}
		return true;
	}

	public synchronized void shutdown() {
		closed = true;
		// Wakes every blocked sender so each one sees closed and returns.
		notifyAll();
	}

	public synchronized void process(FileEntry2 entry, Context context) {
		try {
			// check to see if the context is set before anything else
			if (context != null) {
				// An entry whose context is already set is dropped without delivery.
				if (context.isCancelled()) {
					return;
				}
			}
			// if we are closing, then just return
			if (closed) {
				return;
			}
			// if we are in error, then rethrow the error
			if (failure != null) {
				// A failure stored by handleError is rethrown to every later caller.
				throw rethrow(failure);
			}
			// try and deliver the document
			if (deliver(entry, context)) {
				return;
			}
			// .. if we are not within the window, then we need
			// to wait here until we get within the window
			else {
				boolean keep = true;
				while (!isInWindow(entry)) {
					// save the change state
					long change = changes;
					// wait until we are in the window
					waiting += 1;
					try {
						// wait() releases the monitor. Interrupts are swallowed and the window is
						// checked again.
						wait();
					}
					catch (Throwable ignore) {
						// whatever
					}
					finally {
						waiting -= 1;
					}
					// stop here if we are closed
					if (closed) {
						return;
					}
					// check failure
					if (failure != null) {
						throw rethrow(failure);
					}
					// true only if the stream id's changed
					if (change != changes) {
						// A restart cleared pending, so this entry is abandoned rather than
						// queued.
						return;
					}
				}
				// try again to deliver
				keep = !deliver(entry, context);
				// .. add to the pending queue is required
				if (keep) {
					// Keyed by (stream id, entry id) so deliver finds it once the checkpoint
					// reaches that key.
					Checkpoint key = new Checkpoint(entry.getEntry().getId(), entry.getId());
					pending.put(key, entry);
				}
			}
		}
		catch (DataFormatException e) {
			// rethrow lets the checked DataFormatException escape accept(), which does not declare
			// it.
			throw rethrow(e);
		}
	}

	/**
	 * Return true if entry successfully handled.
	 */
	private boolean deliver(FileEntry2 entry, Context context) throws DataFormatException {
		// check if this is the first document
		// .. we need this in case we are asked to operate on a
		// .. stream whose checkpoint is unknown, and so we have
		// .. assume that the first record in a stream starts that stream
		if (checkpoint == null || entry.getId() == -1) {
			// dummy start element of checkpoint
			checkpoint = new Checkpoint(entry.getEntry().getId(), 0);
			// An id of -1 marks a start record: it resets to entry 0 of its stream, clears pending
			// and wakes waiters, and is not itself delivered. A null checkpoint resets the same
			// way, but the entry then goes on to normal delivery.
			streamId = entry.getOffset();
			// .. update the change counter
			changes += 1;
			// clear pending if set
			if (pending.size() > 0) {
				pending.clear();
			}
			// .. notify others
			if (waiting > 0) {
				notifyAll();
			}
			// .. stop now if not start element
			if (entry.getId() == -1) {
				return true;
			}
		}
		// check to see if this is still the same stream
		if (entry.getOffset() != streamId) {
			return true;
		}
		// check to see if this is the next entry in the stream
		if (checkpoint.matches(entry)) {
			// deliver to downstream
			downstream.process(entry, context);
			// increase the checkpoint
			Checkpoint newCheckpoint = null;
			// A flagged or empty entry closes its epoch. Example: (3, 7) flagged gives (4, 0);
			// otherwise it gives (3, 8).
			if (entry.isFlagged() || entry.isEmpty()) {
				newCheckpoint = new Checkpoint((entry.getEntry().getId() + 1), 0);
			}
			else {
				newCheckpoint = new Checkpoint(entry.getEntry().getId(), (entry.getId() + 1));
			}
			// iterate through the pending entries to checkpoint catches-up
			FileEntry2 pent = (FileEntry2) pending.get(newCheckpoint);
			// Drains buffered entries that now follow in order, advancing the checkpoint by the
			// same rule.
			while (pent != null) {
				// remove from queue
				pending.remove(newCheckpoint);
				// deliver to downstream
				downstream.process(pent, context);
				// increase the checkpoint
				if (pent.isFlagged() || pent.isEmpty()) {
					newCheckpoint = new Checkpoint((newCheckpoint.getEpoch() + 1), 0);
				}
				else {
					newCheckpoint = new Checkpoint(newCheckpoint.getEpoch(),
							(newCheckpoint.getCount() + 1));
				}
				// fetch the new pending entry
				pent = (FileEntry2) pending.get(newCheckpoint);
			}
			// reset the new checkpoint
			checkpoint = newCheckpoint;
			// .. notify others
			if (waiting > 0) {
				notifyAll();
			}
			return true;
		}
		return false;
	}

	/**
	 * Only the entry at the current checkpoint and its consecutive successors are delivered. Every
	 * other pending entry is discarded.
	 */
	public synchronized void flush() throws DataFormatException {
		// flush the pending files downstream
		if (checkpoint != null) {
			FileEntry2 flush = (FileEntry2) pending.get(checkpoint);
			if (flush != null) {
				deliver(flush, null);
			}
		}
		pending.clear();
	}

	/**
	 * A null checkpoint makes deliver treat the next entry as the start of a new stream.
	 */
	public synchronized void reset() throws DataFormatException {
		// .. flush out the pending files
		flush();
		// .. then reset the checkpoint
		this.checkpoint = null;
	}

	/**
	 * Stores the error and wakes blocked senders so that each one rethrows it.
	 */
	public synchronized void handleError(Filter filter, Throwable error) {
		// set the failure reason
		// .. uses synchronized methods so as not to stomp
		// .. on any other behaviours during an error
		this.failure = error;
		notifyAll();
	}

	public void attach(ThrowableHandler parent) {
		// ignore
	}

	/**
	 * Throw the given throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * A checkpoint is an epoch (generally the source stream number) and a file count.
	 */
	private Checkpoint checkpoint;

	/**
	 * Holds the offset of the current stream's start record, not a stream id.
	 */
	private long streamId;

	/**
	 * Counts stream restarts so that waiting senders can notice one.
	 */
	private long changes;

	/**
	 * A map holding pending entries.
	 */
	private Map pending;

	/**
	 * A filter is attached to this filter.
	 */
	private Filter downstream;

	/**
	 * How far past the checkpoint count an entry may be before its sender blocks.
	 */
	private int window;

	/**
	 * Number of threads blocked in wait(). notifyAll is skipped when it is zero.
	 */
	private int waiting;

	private boolean closed;

	private Throwable failure;
}
