/*
 * Remote content state as read by AssetWriter: whether the asset exists, whether it is a link, and
 * its length and checksum. Length and checksum stay zero unless the checksum constructor is used,
 * which also marks the state as existing.
 */
package app.asset;

class ContentState2 {

    private boolean exists;
    private boolean linked;
    private long length;
    private long checksum;

    public ContentState2(boolean exists) {
        this.exists = exists;
    }

    public ContentState2(boolean exists, boolean linked) {
        this.exists = exists;
        this.linked = linked;
    }

    public ContentState2(long checksum, long length) {
        this.exists = true;
        this.checksum = checksum;
        this.length = length;
    }

    public boolean isExists() {
        return exists;
    }

    public long getChecksum() {
        return checksum;
    }

    public long getLength() {
        return length;
    }
}
