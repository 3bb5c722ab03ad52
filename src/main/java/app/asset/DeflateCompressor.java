/*
 * Deflate-compresses a whole input stream into memory and returns the result as a
 * ByteArrayRecordStream. The GrowableByteOutput buffers come from a shared static pool guarded by
 * class-level synchronization.
 */
package app.asset;

import arc.streams.StreamCopy;

import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;
import java.util.zip.DeflaterOutputStream;

public class DeflateCompressor
{
    // Pool of reusable deflation buffers
    private static Stack pool = new Stack();

    public static ArchiveEntry compress(final InputStream in) throws IOException
    {

        // Sizes the buffer at half of what available() reports, so 1000 available bytes give 500
        // and 0 gives an empty buffer that grows on write.
        final GrowableByteOutput buffer = acquireBuffer((int) (in.available() * 0.5));
        try {
            final DeflaterOutputStream def = new DeflaterOutputStream(buffer);
            StreamCopy.copy(in, def);
            // Closing finishes the deflater so its last compressed bytes reach the buffer.
            def.close(); // need before toByteArray
            return new ByteArrayRecordStream(buffer.toByteArray());
        } finally {
            // The buffer returns to the pool even on failure; toByteArray has already made a
            // separate copy for the result.
            releaseBuffer(buffer);
        }
    }

    private static synchronized GrowableByteOutput acquireBuffer(final int initSize)
    {

        if (pool.isEmpty()) {
            return new GrowableByteOutput(initSize);
        }

        final GrowableByteOutput buffer = (GrowableByteOutput) pool.pop();
        buffer.reset(initSize);
        return buffer;
    }

    private static synchronized void releaseBuffer(final GrowableByteOutput buffer)
    {
        pool.push(buffer);
    }
}
