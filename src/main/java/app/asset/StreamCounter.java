package app.asset;

import java.io.IOException;

public interface StreamCounter {
    /**
     * Counts the bytes of the content, up to maxBytes.
     */
    long countBytes(long maxBytes) throws IOException;

    /**
     * The CRC-32 checksum of the first length bytes of the content.
     */
    long checksumOf(long length) throws IOException;
}
