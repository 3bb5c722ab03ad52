/*
 * Buffers archive index entries and writes them through ArchiveWriter in batches of at most the
 * configured size. add queues an entry and flush writes out whatever is queued. finish flushes and
 * then writes a 24-byte trailer. Each batch is one writeSeek call followed, per entry, by a
 * 40-byte header plus key and value bytes. The value writeSeek returns is carried into the next
 * batch and into the trailer, so finish must come after the last add.
 */
package app.asset;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BatchWriter {

    private ArchiveWriter writer;

    private List<PendingEntry> pending;

    private int batchSize;

    /**
     * -1 until the first batch is written; afterwards the value writeSeek returned for the latest
     * batch, fed to the next writeSeek and written first in the trailer.
     */
    private long lastOffset;

    public BatchWriter(ArchiveWriter writer, int maxSize) {
        this.writer = writer;

        this.pending = new LinkedList<PendingEntry>();
        this.batchSize = maxSize;
        this.lastOffset = -1;
    }

    public synchronized void add(NamedItem item, long offset, long length, long crc) throws IOException {
        // Equality check: the queue is written out only when it holds exactly batchSize entries,
        // so for sizes of one or more no batch grows past that size.
        if (pending.size() == batchSize) {
            flush();
        }
        pending.add(new PendingEntry(item, offset, length, crc));
    }

    public void flush() throws IOException {
        if (pending.isEmpty()) {
            return;
        }
        // Entries are cleared only after writeBatch returns, so they stay queued if writing
        // throws.
        writeBatch();
        pending.clear();
    }

    public void finish(long indexOffset, long indexLength) throws IOException {
        // Flushing first makes lastOffset refer to the final batch before the trailer records it.
        flush();
        writeTrailer(indexOffset, indexLength);
    }

    private void writeBatch() throws IOException {
        int entrySize = 40;
        int totalSize = 0;
        List<EncodedText> encodings = new ArrayList<EncodedText>(pending.size());

        for (PendingEntry pe : pending) {
            final NamedItem item = pe.getEntry();
            final EncodedText encoding = new EncodedText(item.getType(), item.getName());

            encodings.add(encoding);
            // Example: two entries whose encodings total 12 and 20 bytes give 40 + 12 + 40 + 20 =
            // 112.
            totalSize += entrySize + encoding.totalLength();
        }

        lastOffset = writer.writeSeek(encodings.size(), totalSize, lastOffset);

        // One header buffer is reused for every entry; every field is overwritten before each
        // write.
        final byte[] dataBuffer = new byte[entrySize];
        int index = 0;

        for (PendingEntry pe : pending) {
            final NamedItem item = pe.getEntry();
            final long itemOffset = pe.getOffset();
            final long length = pe.getSize();

            final EncodedText encoding = encodings.get(index++);

            // Entry header: id, offset, length, crc, key length, value length.
            ByteCodec.putLong(dataBuffer, 0, item.getId());
            ByteCodec.putLong(dataBuffer, 8, itemOffset);
            ByteCodec.putLong(dataBuffer, 16, length);
            ByteCodec.putLong(dataBuffer, 24, pe.getCrc());
            // The two lengths sit at bytes 32 and 36, filling the 40-byte header after four 8-byte
            // longs.
            ByteCodec.putValue(dataBuffer, 32, encoding.keyLength());
            ByteCodec.putValue(dataBuffer, 36, encoding.valueLength());

            writer.writeBytes(dataBuffer, 0, entrySize);
            // With no key bytes, only the header and the value bytes are written for the entry.
            if (encoding.getKeyBytes() != null) {
                writer.writeBytes(encoding.getKeyBytes(), 0, encoding.keyLength());
            }
            writer.writeBytes(encoding.getValueBytes(), 0, encoding.valueLength());
        }
    }

    private void writeTrailer(long offset, long length) throws IOException {
        byte[] buffer = new byte[24];

        // Trailer layout: last batch value, then index offset, then index length, each 8 bytes.
        ByteCodec.putLong(buffer, 0, lastOffset);
        ByteCodec.putLong(buffer, 8, offset);
        ByteCodec.putLong(buffer, 16, length);
        writer.writeData(buffer, 0, buffer.length);
    }
}
