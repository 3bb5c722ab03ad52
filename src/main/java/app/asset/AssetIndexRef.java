/*
 * Reads an asset number, its cid attribute and an index from one element, as CopyInfo does for
 * archive-store.
 */
package app.asset;

public class AssetIndexRef {
	private Asset asset;
	private int cid;
	private long index;

	public AssetIndexRef(XmlElement e) {
		asset = new Asset(e.selectLong("asset"));
		cid = e.selectInt("asset/@cid");
		index = e.selectLong("index");
	}

	public Asset getAsset() {
		return asset;
	}

	public int getCid() {
		return cid;
	}

	public long getIndex() {
		return index;
	}
}
