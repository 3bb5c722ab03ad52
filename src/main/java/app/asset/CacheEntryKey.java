package app.asset;

import java.util.Objects;

/**
 * A class providing a mechanism for uniquely identifying entries in a cache
 * of remotely sourced archives.
 * 
 *
 */
public class CacheEntryKey {

	private long timestamp;
	private int size;
	private int count;
	private boolean compressed;
	private String name;

	public CacheEntryKey(long timestamp, int size, int count, boolean compressed, String name) {
		this.timestamp = timestamp;
		this.size = size;
		this.count = count;
		this.compressed = compressed;
		this.name = name;
	}

    public long getTimestamp() {
		return timestamp;
	}
    public int getSize() {
		return size;
	}
    public int getCount() {
		return count;
	}
    public boolean isCompressed() {
		return compressed;
	}
    public String getName() {
		return name;
	}
    
	/**
	 * Uses the same fields as equals. Size and name are left out, so keys that differ only in
	 * those collide and compare equal.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(timestamp,count,compressed);
	}

	        /**
	         * Matches on the timestamp, the count and the compression flag.
	         */
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof CacheEntryKey) {
			CacheEntryKey key = (CacheEntryKey)obj;
			// Keys are equal when timestamp, count and compression flag all match.
			if(this.timestamp != key.getTimestamp()) return false;
			if(this.count != key.getCount()) return false;
			if(this.compressed != key.isCompressed()) return false;
		} else return false;
		return true;
	}
}
