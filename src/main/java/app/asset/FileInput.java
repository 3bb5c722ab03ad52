/*
 * ArchiveEntry over a file opened read-only with RandomAccessFile, with seek, tell and skip
 * working on the file pointer. Each open is registered with ResourceTracker, and the returned
 * handle is passed back on close, which can also delete the file. When the entry has a SyncTimer,
 * each read is timed and its byte count recorded.
 */
package app.asset;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileInput extends SeekableRecordStream {

    private File file;
    private RandomAccessFile raf;
    /**
     * Length given at construction, or measured with FileUtils.lengthOf when -1 is passed;
     * remaining() and length() use it rather than the file's current size.
     */
    private long fileLength;
    private boolean deleteOnClose;
    /**
     * Handle from ResourceTracker.recordOpen, passed back to recordClose so the two calls can be
     * matched.
     */
    private long handle;

    public FileInput(final File file) throws FileNotFoundException {
        this(file, false);
    }

    public FileInput(final File f, final boolean deleteOnClose) throws FileNotFoundException {
        this(f, FileUtils.lengthOf(f), deleteOnClose);
    }

    public FileInput(final File f, final long length, final boolean deleteOnClose) throws FileNotFoundException {
        this.file = f;
        this.raf = new RandomAccessFile(file, "r");
        this.fileLength = length == -1 ? FileUtils.lengthOf(f) : length;
        this.deleteOnClose = deleteOnClose;
        this.handle = ResourceTracker.recordOpen(this, file);
    }

    public long seek(final long pos) throws IOException {
        if (raf == null) {
            throw new IOException("Cannot seek - stream has been closed.");
        }

        raf.seek(pos);
        return pos;
    }

    public long tell() {
        // Returns -1 once the stream is closed, and also when the channel position cannot be read.
        if (raf == null) {
            return -1;
        }

        try {
            return raf.getChannel().position();
        } catch (final Throwable e) {}

        return -1;
    }

    public int read(final byte[] b, final int off, final int len) throws IOException {
        if (raf == null) {
            throw new IOException("Attempt to read from closed stream.");
        }

        // Saved so that a read interrupted by a signal can restart from the same position.
        final long pos = raf.getFilePointer();
        long startTime = 0;
        final SyncTimer timer = getMonitor();
        if (timer != null) {
            startTime = Clock.nanoTime();
            timer.start();
        }

        int read = 0;
        try {
            for (boolean retry = true; retry;) {
                try {
                    read = raf.read(b, off, len);
                    retry = false;
                } catch (final IOException e) {
                    // Only an IOException whose message is "interrupted system call", ignoring
                    // case, triggers a retry; any other error is rethrown.
                    if (e.getMessage().toLowerCase().equals("interrupted system call")) {
                        // retry the read from the original position
                        raf.seek(pos);
                    } else {
                        throw e;
                    }
                }
            }
        } finally {
            if (timer != null) {
                // Recorded in finally so that failed reads are timed too; read is still 0 in that
                // case, and -1 at end of file.
                timer.record(read, Clock.nanoTime() - startTime);
            }
        }

        return read;
    }

    public int read() throws IOException {
        long startTime = 0;
        final SyncTimer timer = getMonitor();
        if (timer != null) {
            startTime = Clock.nanoTime();
            timer.start();
        }

        int read = 0;
        try {
            return raf.read();
        } finally {
            if (timer != null) {
                // Counts one byte even when read() returns -1 at end of file.
                timer.record(1, Clock.nanoTime() - startTime);
            }
        }

    }

    public long remaining() {
        return fileLength - tell();
    }

    public long length() {
        return fileLength;
    }

    public long skip(final long len) throws IOException {
        if (raf == null) {
            return 0;
        }

        long skipLen = len;
        final long pos = tell();
        // Clamps to the actual file size: at position 90 in a 100-byte file, skip(25) moves to 100
        // and returns 10.
        final long fLen = raf.length();
        if (pos + skipLen > fLen) {
            skipLen = fLen - pos;
        }
        raf.seek(pos + skipLen);
        return skipLen;
    }

    public void close() throws IOException {
        if (raf != null) {
            raf.close();
            // Nulling raf makes a second close do nothing, and makes later read(byte[], int, int),
            // seek and skip calls see the stream as closed.
            raf = null;

            ResourceTracker.recordClose(handle, this, file);

            if (deleteOnClose) {
                FileUtils.deleteQuietly(file);
            }
        }
    }

}
