/*
 * Reads a chunked stream in which each chunk is a 4-byte length header followed by that many
 * bytes, and a length of -1 marks the end; this is the shape PrefixedOutputStream writes. Reads
 * never cross a chunk boundary, and the next header is read on demand once the current chunk is
 * used up. A maxBytes limit, which counts headers as well as data, stops further headers from
 * being read. close() skips any unread chunks before closing the underlying stream.
 */
package app.asset;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class ChunkedInputStream extends InputStream
{
    private byte[] headerBuffer = new byte[4];
    private InputStream in;
    /**
     * Bytes left in the current chunk; 0 means a header must be read next and -1 means the end
     * marker was reached.
     */
    private int chunkRemaining;
    /**
     * Counts header bytes plus data bytes and is compared with maxBytes before each header.
     */
    private long bytesRead;
    private long maxBytes;
    private boolean lastChunkSeen;

    public ChunkedInputStream(final InputStream in)
    {
        this(in, Long.MAX_VALUE);
    }

    public ChunkedInputStream(final InputStream in, final long maxBytes)
    {
        this.in = in;
        this.chunkRemaining = 0;
        this.maxBytes = maxBytes;
    }

    public int available() throws IOException
    {
        if (chunkRemaining == -1) {
            return 0;
        }

        if (chunkRemaining == 0) {
            chunkRemaining = readChunkHeader();
            if (chunkRemaining == -1) {
                return 0;
            }
        }

        return chunkRemaining;
    }

    public int read() throws IOException
    {

        if (chunkRemaining == -1) {
            return -1;
        }

        if (chunkRemaining == 0) {
            chunkRemaining = readChunkHeader();
            if (chunkRemaining == -1) {
                return -1;
            }
        }

        final int b = in.read();
        if (b != -1) {
            chunkRemaining--;
            bytesRead++;
        }

        return b;

    }

    public int read(final byte[] b, final int off, final int len) throws IOException
    {

        if (chunkRemaining == -1) {
            return -1;
        }

        if (chunkRemaining == 0) { // at start or just finished a chunk
            chunkRemaining = readChunkHeader();
            if (chunkRemaining == -1) {
                return -1;
            }
        }

        // Caps the request at the chunk's remainder: with 5 bytes left, read(b, 0, 100) asks the
        // source for at most 5.
        int readLen = len;
        if (readLen > chunkRemaining) {
            readLen = chunkRemaining;
        }

        final int bytesRead = in.read(b, off, readLen);
        if (bytesRead != -1) {
            chunkRemaining -= bytesRead;
            this.bytesRead += bytesRead;
        }
        return bytesRead;

    }

    private int readChunkHeader() throws IOException
    {
        // With maxBytes 10, one 4-byte header and 6 data bytes bring bytesRead to 10, so the next
        // header is not read and -1 is returned without setting lastChunkSeen.
        if (bytesRead >= maxBytes) {
            return -1;
        }

        StreamUtils.readFully(in, headerBuffer);
        final int len = ByteCodec.readInt(headerBuffer, 0);
        // Any length below -1 is rejected; -1 is the only negative value accepted.
        if (len < -1) {
            throw new IOException("Invalid chunk length found (at offset=" + bytesRead + "): " + len);
        }

        bytesRead += 4;
        if (len == -1) {
            lastChunkSeen = true;
        }
        return len;
    }

    /**
     * Reads through and discards the rest of the chunks, including the end marker, before closing
     * the underlying stream; an EOF during this counts as a cut-off end rather than an error.
     */
    public void close() throws IOException
    {
        // drain any remaining chunks, ignoring the data in each
        if (!lastChunkSeen) {
            try {
                if (chunkRemaining > 0) {
                    StreamUtils.skipFully(in, chunkRemaining);
                    bytesRead += chunkRemaining;
                    chunkRemaining = 0;
                }
                while (!lastChunkSeen) {
                    final int nextLen = readChunkHeader();
                    if (nextLen == -1) {
                        break;
                    }

                    StreamUtils.skipFully(in, nextLen);
                    bytesRead += nextLen;
                }
            } catch (final EOFException e) {
                // consider closed cleanly if EOF was hit without
                // specifying last chunk (was cut off)
                lastChunkSeen = true;
            }
        }

        if (in != null) {
            in.close();
            in = null;
        }

    }
}
