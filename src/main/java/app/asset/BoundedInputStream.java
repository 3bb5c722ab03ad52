package app.asset;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Limits reads to the region between its position and length. Both are offsets from the same
 * origin, so a non-zero start counts as already consumed.
 */
public class BoundedInputStream extends ArchiveEntry {
    private InputStream source;
    private long length;   // total length
    private long position; // current position within stream
    private boolean ownsSource;

    public BoundedInputStream(InputStream in, long length)
    {
        // Starts at offset 0, so the whole length can be read.
        this(in,0,length);
    }

    public BoundedInputStream(InputStream in, long start, long length) {
        // Negative lengths are rejected here, so length is always at least 0.
        if (length < 0) {
            throw new AssertionError("Incorrect stream size: " + length);
        }
        this.source = in;
        this.length = length;
        // Example: start 10 with length 100 leaves 90 bytes readable before end of stream.
        this.position = start;
        // Always true here, so close() also closes the wrapped stream.
        this.ownsSource = true;
    }

    @Override
    public long tell() {
        return this.position;
    }

    @Override
    public boolean isSeekable() {
        // Only a wrapped ArchiveEntry can seek; any other stream can only move forward.
        if (this.source instanceof ArchiveEntry) {
            return ((ArchiveEntry)this.source).isSeekable();
        }
        return false;
    }

    @Override
    public long seek(long pos) throws IOException {
        if (pos == position) {
            return position;
        }

        /*
         * The current position's position in 'source' likely differs from
         * 'this.position' if the stream we're wrapping is not seekable
         * and we skip.
         */

        boolean seeked = false;

        /*
         * For wrapped archive streams, if that wrapped stream is seekable,
         * then I need to compute the relative seeking offset.
         */
        if (source instanceof ArchiveEntry) {
            // have a wrapped archive stream

            ArchiveEntry arcStream = (ArchiveEntry)source;
            // Example: the wrapped stream is at 100 and position is 10, so this region starts at
            // 90. A seek to 25 moves the wrapped stream to 115.
            if (arcStream.isSeekable()) {
                // wrapped stream is seekable

                // basis position in wrapped stream
                long base = arcStream.tell();
                // A tell() of -1 is taken as offset 0; any other negative value is an error.
                if (base == -1L) {
                    base = 0;
                } else if (base < 0L) {
                    throw new IOException("Invalid stream position: "+base);
                }

                // convert to relative to base
                long wrappedBase = base - position;

                // convert to absolute relative to base
                long wrappedNewPosn = wrappedBase + pos;

                // throw if attempting to seek past end of this bounded stream
                if (pos >= length) {
                    throw new IOException("Attempt to seek past end of stream" +
                                          " (size="+length+"): "+pos);
                }

                // seek in wrapped stream
                base = arcStream.seek(wrappedNewPosn);

                // update position relative to 0
                long wrappedPos = base - wrappedBase;
                // Position is taken from where the wrapped seek actually landed, not from the
                // requested pos.
                position = wrappedPos;
                seeked = true;
            }
        }

        // Without a seekable wrapped stream, seeking moves forward only, by skipping bytes.
        if (!seeked) {
            long delta = pos - position;
            if (delta < 0) {
                throw new IOException("Cannot seek backwards in" +
                                      " underlying non-seekable stream");
            }

            // force the skip via read
            StreamUtils.skipFully(this.source,delta);
            // skipFully either skips all delta bytes or throws, so adding the full delta is exact.
            this.position += delta;
        }

        return position;
    }

    @Override
    public long skip(long n) throws IOException {
        // A closed stream behaves as if it were at end of stream.
        if (this.source == null) {
            return 0; // closed: end of stream
        }

        // Clamps the request to the bytes left in the region. Example: length 100, position 95, n
        // 10 gives n 5.
        if (n > (this.length - this.position)) {
            n = this.length - this.position;
            if (n == 0) { // return 0 on eof
                return 0;
            }
        }

        // The wrapped skip may move fewer than n bytes, so position advances by the actual count.
        long skipped = this.source.skip(n);
        this.position += skipped;
        return skipped;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (this.source == null) {
            return -1; // closed: end of stream
        }
        // Reaching length ends the stream even if the wrapped stream has more bytes.
        if (this.position == this.length) {
            return -1; // end of stream
        }

        // Example: length 100, position 95, len 10 trims len to 5.
        if ((this.length != -1) && (this.position + len) > this.length) {
            // read extends past end, adjust max value
            len = (int)(this.length - this.position);
        }

        // readAvailable keeps reading until len bytes arrive or the wrapped stream ends.
        int read = StreamUtils.readAvailable(this.source,b,off,len);

        // Hitting the end of the wrapped stream before the region's length is an error, not end of
        // stream.
        if (read == -1) {
            // EOF
            if (this.length == -1) {
                // end of stream is ok
                return -1;
            }
            throw new EOFException("End of stream found (EOF)." +
                                   " Attempting to read "+len+" byte(s)."+
                                   " Read "+this.position+" byte(s) so far." +
                                   " Expected to read a total of "+this.length+
                                   " byte(s)");
        }
        if (read < -1) {
            throw new IOException("Underlying stream indicated it has read" +
                                  " less than -1 bytes: "+read);
        }

        this.position += read;
        return read;
    }

    @Override
    public int read() throws IOException {
        // check for end of content region
        if (this.position == this.length) {
            return -1; // end of stream
        }

        int b = this.source.read();
        if (b >= 0) {
            this.position++;
        }
        return b;
    }

    @Override
    public long remaining() {
        if (this.source == null) {
            return 0; // closed stream
        }
        return (this.length-this.position);
    }

    @Override
    public long length() {
        if (this.source == null) {
            return 0; // closed stream
        }
        return this.length;
    }

    @Override
    public void drain() throws IOException {
        long rem = remaining();
        if (rem > 0) {
            // Consumes the rest of the region so the wrapped stream is left just past it.
            StreamUtils.skipFully(this.source,rem);
            this.position = this.length;
        }
    }

    @Override
    public void close() throws IOException {
        closeSource();
    }

    private void closeSource() throws IOException {
        // The source is set to null so later calls report closed, and a second close does nothing.
        if (this.source != null) {
            if (this.ownsSource) {
                this.source.close();
            }
            this.source = null;
        }
    }
}
