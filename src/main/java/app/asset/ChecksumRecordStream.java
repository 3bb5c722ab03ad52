/*
 * ArchiveEntry wrapper that feeds every byte read from the source into a Checksum and counts those
 * bytes. Position and size queries go straight to the source. getChecksum() reflects only the
 * bytes read so far, and close() closes the source because the constructor sets closeSource to
 * true.
 */
package app.asset;

import java.io.IOException;
import java.util.zip.Checksum;

public class ChecksumRecordStream extends ArchiveEntry
{

    private ArchiveEntry source;
    private boolean closeSource;
    private Checksum checksum;
    private long bytesRead;

    public ChecksumRecordStream(final ArchiveEntry source, final Checksum checksumAlg)
    {
        this.source = source;
        closeSource = true;
        this.checksum = checksumAlg;
    }

    public long getChecksum()
    {
        return this.checksum.getValue();
    }

    public long tell() throws IOException
    {
        return source.tell();
    }

    public int read(final byte[] b, final int off, final int len) throws IOException
    {
        final int n = source.read(b, off, len);
        if (n != -1) {
            // Only the n bytes actually read are added, starting at off, so a short read checksums
            // just that part.
            checksum.update(b, off, n);
            bytesRead += n;
        }

        return n;
    }

    public int read() throws IOException
    {
        final int b = source.read();
        if (b != -1) {
            checksum.update((byte) b);
            bytesRead++;
        }

        return b;
    }

    public int available() throws IOException
    {
        return source.available();
    }

    public long remaining()
    {
        return source.remaining();
    }

    public long length()
    {
        return source.length();
    }

    public void close() throws IOException
    {
        if (closeSource) {
            source.close();
        }
    }

}
