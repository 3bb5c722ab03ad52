package app.asset;

import java.util.Objects;

/**
 * A class providing a mechanism for uniquely identifying entries in a cache
 * of remotely sourced archives.
 * 
 *
 */
public class CacheEntryKey {

	private long id;
	private int version;
	private int contentId;
	private boolean compressed;
	private String name;

	public CacheEntryKey(long id, int version, int contentId, boolean compressed, String name) {
		this.id = id;
		this.version = version;
		this.contentId = contentId;
		this.compressed = compressed;
		this.name = name;
	}

    public long getId() {
		return id;
	}
    public int getVersion() {
		return version;
	}
    public int getContentId() {
		return contentId;
	}
    public boolean isCompressed() {
		return compressed;
	}
    public String getName() {
		return name;
	}
    
	/**
	 * Uses the same fields as equals. Version and name are left out, so keys that differ only in
	 * those collide and compare equal.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(id,contentId,compressed);
	}

	        /**
	         * Matches on the asset id, the content id and the compression flag.
	         */
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof CacheEntryKey) {
			CacheEntryKey key = (CacheEntryKey)obj;
			// Keys are equal when asset id, content id and compression flag all match.
			if(this.id != key.getId()) return false;
			if(this.contentId != key.getContentId()) return false;
			if(this.compressed != key.isCompressed()) return false;
		} else return false;
		return true;
	}
}
