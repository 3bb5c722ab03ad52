package app.asset;

import java.util.Date;

/**
 * One copy of an asset's content, described like the content itself: the store holding it (or
 * the archive it lies in), its state and when it was made.
 */
public class ContentCopy {

	private int index;
	private String name;
	private AssetIndexRef archive;
	private ContentStatus status;
	private Date created;

	public ContentCopy(int index, XmlElement e) {
		// The index is kept as passed, so the caller must count from 1 for getIndex to hold.
		this.index = index;
		this.name = e.getString("store");
		XmlElement ae = e.getChild("archive-store");
		// An archive-store child makes the copy an archive; without one, isArchive is false and
		// getArchiveRef is null.
		this.archive = (ae == null) ? null : new AssetIndexRef(ae);
		// The status is read from the same element as the store name.
		this.status = new ContentStatus(e);
		this.created = e.getDate("ctime");
	}

	/**
	 * The position of the copy, counting from 1.
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * The name of the store holding the copy, or null.
	 */
	public String getName() {
		return name;
	}

	public boolean isArchive() {
		return archive != null;
	}

	/**
	 * The archive the copy lies in, or null.
	 */
	public AssetIndexRef getArchiveRef() {
		return archive;
	}

	public ContentStatus getStatus() {
		return status;
	}

	public Date getCreated() {
		return created;
	}
}
