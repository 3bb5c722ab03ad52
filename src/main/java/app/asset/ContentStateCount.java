/*
 * Holds the count and byte size of assets in one content state. The raw state and to strings are
 * kept until getContentState converts them with ContentState.status.
 */
package app.asset;

import arc.mf.model.asset.ContentState;

public class ContentStateCount {
    private long count;
    private long size;
    private String state;
    private String to;

    public ContentStateCount(long count, long size, String state, String to) {
        super();
        this.count = count;
        this.size = size;
        this.state = state;
        this.to = to;
    }

    public long getCount(){
        return count;
    }

    public long getSize(){
        return size;
    }

    public ContentState getContentState() {
        return ContentState.status(state, to);
    }
}
