/*
 * Output stream that writes each block after a 4-byte length header built by ByteCodec. On close
 * it writes a -1 header before closing the target, which is the framing ChunkedInputStream reads.
 * Writing 5 bytes sends header 5 and then the 5 bytes.
 */
package app.asset;

import java.io.IOException;
import java.io.OutputStream;

public class PrefixedOutputStream extends OutputStream
{
    private byte[] header = new byte[4];
    private volatile OutputStream out;

    public PrefixedOutputStream(final OutputStream out)
    {
        this.out = out;
    }

    /**
     * Reads the volatile field once, so the rest of the call uses that same stream even if close()
     * runs meanwhile.
     */
    private OutputStream ensureOpen() throws IOException
    {
        final OutputStream writer = out;
        if (writer == null) {
            throw new IOException("Stream has been closed");
        }
        return writer;
    }

    public void write(final int b) throws IOException
    {
        final OutputStream writer = ensureOpen();
        writeHeader(writer, 1);
        writer.write(b);
    }

    public void write(final byte[] b, final int off, final int len) throws IOException
    {
        final OutputStream writer = ensureOpen();
        writeHeader(writer, len);
        writer.write(b, off, len);
    }

    private void writeHeader(final OutputStream writer, final int len) throws IOException
    {
        ByteCodec.putValue(this.header, 0, len);
        writer.write(this.header);
    }

    public void close() throws IOException
    {
        if (out != null) {
            writeHeader(out, -1);
            this.out.close();
            out = null;
        }
    }

}
