package app.asset;

public class AssetRange {

    private Asset asset;
    private int cid;
    private long start;
    private long end;

    /**
     * A missing cid reads as -1; a missing start or end reads as a sentinel value checked by
     * hasStart and hasEnd.
     */
    public AssetRange(XmlElement e) {
        this.asset = new Asset(e.selectLong("asset"));
        this.cid = e.selectInt("asset/@cid", -1);
        // Long.MAX_VALUE means no start, so a real start of that value also reads as missing.
        this.start = e.longValueOr("start", Long.MAX_VALUE);
        // Long.MIN_VALUE means no end.
        this.end = e.longValueOr("end", Long.MIN_VALUE);
    }

    /**
     * Retrieve the asset.
     *
     * @return The asset.
     */
    public Asset getAsset() {
        return this.asset;
    }

    /**
     * Retrieve the cid.
     *
     * @return The cid, or -1 if the CID is not available.
     */
    public int getCid() {
        return this.cid;
    }

    /**
     * Is the start available?
     *
     * @return True if the start is available.
     */
    public boolean hasStart() {
        return this.start != Long.MAX_VALUE;
    }

    /**
     * Retrieve the start.
     *
     * @return The start time
     */
    public long getStart() {
        return this.start;
    }

    /**
     * Is the end available?
     *
     * @return True if the end is available.
     */
    public boolean hasEnd() {
        return this.end != Long.MIN_VALUE;
    }

    /**
     * Retrieve the end.
     *
     * @return The end
     */
    public long getEnd() {
        return this.end;
    }
}
