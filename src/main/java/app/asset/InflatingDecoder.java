/*
 * A filter step that inflates a zlib-compressed entry held as a list of byte-array chunks and
 * returns a copy whose chunks are the inflated output. Inflater objects are reused through a
 * static pool: transform borrows one and returns it, reset, in a finally block.
 */
package app.asset;

import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class InflatingDecoder extends DelegatingFilter {

    // inflaters are pooled and reused between calls
    private static Stack pool = new Stack();

    public InflatingDecoder(Filter settings) {
        super(settings);
    }

    private static Inflater borrowInflater() {
        // The pool is shared between threads, so access is synchronized; when it is empty, a new
        // Inflater is created outside the lock.
        synchronized (pool) {
            if (!pool.isEmpty()) {
                return (Inflater) pool.pop();
            }
        }
        return new Inflater();
    }

    private static void returnInflater(Inflater inflater) {
        // The inflater is reset before it goes back, so the next borrower starts with a fresh
        // stream.
        inflater.reset();
        synchronized (pool) {
            pool.push(inflater);
        }
    }

    @Override
    protected FileEntry2 transform(FileEntry2 entry) throws DataFormatException {
        Inflater inflater = borrowInflater();
        try {
            List chunks = entry.getChunks();
            int chunkIndex = 0;
            List output = new LinkedList();
            // Counts the compressed bytes still to feed, so the last chunk may be used only in
            // part: a size of 10 with 8-byte chunks feeds 8 bytes and then 2.
            int remaining = entry.getSize();
            int inflatedSize = 0;
            // Each output buffer is half the compressed size, with a minimum of 1: a size of 0 or
            // 1 gives 1-byte buffers.
            int bufferSize = Math.max(entry.getSize() / 2, 1);
            while (!inflater.finished()) {
                if (inflater.needsInput()) {
                    if (remaining == 0) {
                        // Stops once all input has been fed, even if the inflater has not reached
                        // the end of the stream.
                        break;
                    }
                    byte[] chunk = (byte[]) chunks.get(chunkIndex++);
                    int length = remaining;
                    if (length > chunk.length) {
                        length = chunk.length;
                    }
                    remaining -= length;
                    inflater.setInput(chunk, 0, length);
                }
                // Every buffer is kept whole even when it is only partly filled, so only
                // inflatedSize gives the real length of the output.
                byte[] buffer = new byte[bufferSize];
                int count = inflater.inflate(buffer, 0, buffer.length);
                // No output while the inflater needs a preset dictionary means the stream cannot
                // be decoded, so an exception is thrown.
                if (count == 0 && inflater.needsDictionary()) {
                    throw new DataFormatException("Preset dictionary required");
                }
                inflatedSize += count;
                output.add(buffer);
            }
            FileEntry2 result = entry.copy();
            // The copy receives the new chunk list together with the total inflated byte count.
            result.setChunks(3, output, inflatedSize);
            return result;
        } finally {
            returnInflater(inflater);
        }
    }

}
