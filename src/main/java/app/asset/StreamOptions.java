/*
 * Mutable settings in public fields, where a length of -1 means none is set, as hasLength()
 * checks.
 */
package app.asset;

public class StreamOptions {

    public int blockSize = 512;
    public long limit = Long.MAX_VALUE;
    public boolean enabled = false;
    public long length = -1L;

    public boolean hasLength() {
        return length != -1;
    }

}
