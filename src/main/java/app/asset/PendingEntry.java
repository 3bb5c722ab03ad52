package app.asset;

/**
 * An entry waiting to be written to an archive's index: the item, where its data lies in the
 * archive, its size and its CRC.
 */
public class PendingEntry {

	private NamedItem entry;
	private long offset;
	private long size;
	private long crc;

	/**
	 * offset is where the entry's data starts in the archive; size and crc describe that data.
	 */
	public PendingEntry(NamedItem entry, long offset, long size, long crc) {
		this.entry = entry;
		this.offset = offset;
		this.size = size;
		this.crc = crc;
	}

	public NamedItem getEntry() {
		return entry;
	}

	public long getOffset() {
		return offset;
	}

	public long getSize() {
		return size;
	}

	public long getCrc() {
		return crc;
	}
}
