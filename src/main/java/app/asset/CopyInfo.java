/*
 * Describes one stored copy of asset content through its id, creation time, store, optional
 * archive index and status, each read from a copy element. parseCopies turns every copies/copy
 * element under a parent into one CopyInfo.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CopyInfo {
	private int id;
	private Date createTime;
	private String store;
	private AssetIndexRef index;
	private ContentStatus status;

	/**
	 * id defaults to 0, and the status is read from the copy element itself.
	 */
	public CopyInfo(XmlElement e) {
		id = e.selectInt("@id", 0);
		createTime = e.selectDate("ctime");
		store = e.selectText("store");
		// A copy that lies in an archive names it, as the content does, in archive-store.
		XmlElement ae = e.element("archive-store");
		if (ae != null)
			index = new AssetIndexRef(ae);
		status = new ContentStatus(e);
	}

	public int getId() {
		return id;
	}

	public ContentStatus getStatus() {
		return status;
	}

	public String getStore() {
		return store;
	}

	public boolean hasIndex() {
		if (index == null)
			return false;
		else
			return true;
	}

	public AssetIndexRef getIndex() {
		return index;
	}

	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * Returns null, not an empty list, when there are no copy elements, because the list is only
	 * created on the first copy.
	 */
	public static List parseCopies(XmlElement e) {
		List re = null;
		List el = e.selectList("copies/copy");
		if (el != null) {
			Iterator itr = el.iterator();
			while (itr.hasNext()) {
				XmlElement ce = (XmlElement) itr.next();
				if (re == null)
					re = new ArrayList();
				re.add(new CopyInfo(ce));
			}
		}
		return re;
	}

}
