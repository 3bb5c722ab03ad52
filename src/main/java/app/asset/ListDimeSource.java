package app.asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ListDimeSource implements DimeSource {
	private List records = new ArrayList(2);

	private int index = 0;

	private int capacity = 0;

	private int limit = 0;

	private int holds = 0;

	private List cleanups;

	/**
	 * Create a new empty DIME collector.
	 */
	public ListDimeSource() {
		this(0, 0);
	}

	/**
	 * Creates an empty DIME collector with the specified capacity and limit.
	 */
	public ListDimeSource(int capacity, int limit) {
		this.capacity = capacity;
		this.limit = limit;
		this.holds = 0;
	}

	/**
	 * Adds a new ContentTransfer to the collection.
	 */
	public void add(ContentTransfer ct) {
		records.add(ct);
	}

	/**
	 * Returns the iterator of a list of ContentTransfers.
	 */
	public Iterator iterator() {
		return records.iterator();
	}

	/**
	 * Returns the size of the list.
	 */
	public int size() {
		return records.size();
	}

	public boolean hasMore() {
		return (index < size());
	}

	/**
	 * Returns null once every record has been handed out. The index only moves forward.
	 */
	public ContentTransfer next() {
		if (!hasMore()) {
			return null;
		}
		return (ContentTransfer) records.get(index++);
	}

	/**
	 * A single hold turns this into a no-op, and nothing in this class releases a hold.
	 */
	public void skipAll() {
		// this method is ignored if someone has set a hold
		if (holds > 0) {
			return;
		}
		Iterator iter = records.iterator();
		// Drains every record, including ones next() already returned. A failing drain is ignored
		// so that the rest still drain.
		while (iter.hasNext()) {
			ContentTransfer ct = (ContentTransfer) iter.next();
			try {
				ct.drain();
			}
			catch (Throwable th) {
				// ignore
			}
		}
		cleanup();
	}

	public void hold() {
		holds += 1;
	}

	/**
	 * Counts records not yet returned by next(), whatever has been drained.
	 */
	public int remaining() {
		return (records.size() - index);
	}

	public int getCount() {
		return remaining();
	}

	/**
	 * Ends the adding of records: later adds fail.
	 */
	public void seal() {
		records = Collections.unmodifiableList(records);
	}

	/**
	 * The flag is ignored, and isSkipping() always returns false.
	 */
	public void setSkipping(boolean skipping) {
	}

	public boolean isSkipping() {
		return false;
	}

	/**
	 * Run the registered cleanups.
	 */
	private void cleanup() {
		if (cleanups != null) {
			Iterator it = cleanups.iterator();
			while (it.hasNext()) {
				Cleanup cl = (Cleanup) it.next();
				cl.cleanup();
			}
		}
	}
}
