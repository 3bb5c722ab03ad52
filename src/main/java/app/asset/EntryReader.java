/*
 * Reads a fixed-size entry header from a stream once per entry and exposes its id. An entryId of
 * Long.MIN_VALUE means no header is loaded. readHeader stores the id and count, and detachSource
 * resets the marker so the next check reads a new header.
 */
package app.asset;

import java.io.IOException;
import java.io.InputStream;

public class EntryReader {
    private InputStream source;
    private byte[] header;
    private long entryId = Long.MIN_VALUE;
    private int entryCount;
    private long readCount;

    public boolean isHeaderReady() throws IOException {
        if (this.entryId != Long.MIN_VALUE) {
            // header already read
            return true;
        }
        // Reads only when the whole header is already available, so this check does not block on a
        // partial header.
        if (source.available() >= header.length) {
            readHeader();
            return true;
        }
        return false;
    }

    private void readHeader() throws IOException {
        StreamUtils.readFully(source, this.header);
        // Header layout: a long id at offset 0, then an int count at offset 8.
        this.entryId = ByteCodec.readLong(header, 0);
        this.entryCount = ByteCodec.readInt(header, 8);
        this.readCount++;
    }

    public void ensureHeader() throws IOException {
        if (this.entryId != Long.MIN_VALUE) {
            // header already read
            return;
        }
        readHeader();
    }

    public boolean isEndMarker() {
        // An id of -1 marks the end of the entries.
        if (this.entryId == -1) {
            return true;
        }
        return false;
    }

    public long getEntryId() {
        return this.entryId;
    }

    /**
     * Return the available input data from the source. If the header is not yet
     * read, return 0.
     */
    public int availableData() throws IOException {
        if (this.entryId == Long.MIN_VALUE) {
            return 0;
        }
        return source.available();
    }

    public InputStream detachSource() {
        this.entryId = Long.MIN_VALUE;
        return this.source;
    }

    public void closeSource() throws IOException {
        if (source != null) {
            source.close();
        }
    }
}
