package app.asset;

/**
 * Simple representation for data being emitted to a 'consumer'
 */
public abstract class PacketOutput implements ArgumentList {

    @Override
    public ArchiveEntry read() {
        return null;
    }

    @Override
    public final void write(ArchiveEntry data, String contentID) {
        // Content reaches this output only through consume, so copying in is always refused.
        throw new AssertionError("Cannot copy to packet consumer");
    }

    /**
     * Receive the content conveyed in the specified packet
     * @param xdst Transferred content
     */
    protected abstract void consume(ContentTransfer xdst);


}
