/*
 * Holds an epoch and a count, ordered by epoch first and then by count. It also checks them
 * against a FileEntry2: the epoch against its entry's id, and the count against its own id.
 */
package app.asset;

class Checkpoint implements Comparable {
	private long epoch;
	private long count;

	public Checkpoint(long epoch, long count) {
		this.epoch = epoch;
		this.count = count;
	}

	public long getEpoch() {
		return epoch;
	}

	public long getCount() {
		return count;
	}

	/**
	 * Example: (3, 9) sorts before (4, 0) because the epoch decides first; the count only breaks
	 * ties, as in (4, 1) before (4, 2).
	 */
	public int compareWith(Checkpoint other) {
		if (getEpoch() < other.getEpoch()) {
			return -1;
		}
		if (getEpoch() > other.getEpoch()) {
			return 1;
		}
		if (getCount() < other.getCount()) {
			return -1;
		}
		if (getCount() > other.getCount()) {
			return 1;
		}

		return 0;
	}

	public boolean matches(final FileEntry2 fileEntry) {
		if (getEpoch() != fileEntry.getEntry().getId()) {
			return false;
		}

		// An id of -1 matches any count.
		if (fileEntry.getId() == -1L) {
			return true;
		}

		return (getCount() == fileEntry.getId());
	}

	@Override
	public String toString() {
		return "[E=" + getEpoch() + ", C=" + getCount() + "]";
	}

	@Override
	public int compareTo(Object o) {
		return compareWith((Checkpoint) o);
	}
}
