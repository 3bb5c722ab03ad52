/*
 * Passes reads through to a wrapped stream while counting the bytes delivered, and exposes that
 * count through length(). The count starts at -1 as a marker that nothing has been read, so
 * length() returns -1 until the first successful read. remaining() is always -1 because the total
 * is unknown. Seeking, seekability and readiness are delegated to the wrapped stream when it
 * supports them.
 */
package app.asset;

import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends ArchiveEntry implements ReadyCheck {
    private InputStream source;
    private boolean ownsSource;

    private long position; // total bytes read from this stream
    
    public CountingInputStream(InputStream in) {
        this.source = in;
        this.ownsSource = true;
        position = -1;
    }

    @Override
    public boolean isSeekable()
    {
        if (this.source instanceof ArchiveEntry) {
            return ((ArchiveEntry)this.source).isSeekable();
        }
        return false;
    }

    @Override
    public long seek(long pos) throws IOException
    {
        // Delegated seeks do not change the byte count.
        if (this.source instanceof ArchiveEntry) {
            return ((ArchiveEntry)this.source).seek(pos);
        }
        throw new IOException("Seeking not supported");
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int read = StreamUtils.readAvailable(this.source, b, off, len);

        if (read == -1) {
            // EOF
            return -1;
        }

        // The first read replaces the -1 marker, and a zero-length request sets it to 0. Example:
        // reads of 10 then 5 bytes give 15.
        if (position == -1) {
            position = read;
        } else {
            position += read; // assumes only one thread reads this stream
        }
        return read;
    }

    @Override
    public int read() throws IOException {

        int b = this.source.read();
        if (b != -1) {
            if (position == -1) {
                position = 1;
            } else {
                position++; // assumes only one thread reads this stream
            }
        }
        return b;
    }

    @Override
    public long remaining() {
        return -1; // unknown
    }

    @Override
    public long length() {
        // return number of bytes read
        return position;
    }

    @Override
    public int available() throws IOException {
        if (this.source == null) {
            return 0; // closed stream
        }
        return this.source.available();
    }

    @Override
    public void close() throws IOException {
        closeSource();
    }

    /**
     * After close the source is null, so available() reports 0.
     */
    private void closeSource() throws IOException {
        if (this.source != null) {
            if (this.ownsSource) {
                this.source.close();
            }
            this.source = null;
        }
    }

    @Override
    public boolean isReady() {
        if (source instanceof ReadyCheck) {
            return ((ReadyCheck)source).isReady();
        }
        // assume ready
        return true;
    }
}
