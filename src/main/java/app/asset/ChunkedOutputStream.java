/*
 * Frames everything written as chunked data: each write becomes a hex size line, CRLF, the bytes
 * and CRLF. close appends a zero-size chunk and a final blank line, then closes the wrapped
 * stream.
 */
package app.asset;

import java.io.IOException;
import java.io.OutputStream;

public class ChunkedOutputStream extends OutputStream {

    private final static byte CRLF[] = "\r\n".getBytes();

    private OutputStream out = null;

    public ChunkedOutputStream(OutputStream out) {
        this.out = out;
    }

    @Override
    public void write(int b) throws IOException {
        // A single byte goes out as its own chunk: "1", CRLF, the byte, CRLF.
        byte b2[] = new byte[1];
        b2[0] = (byte) b;
        this.write(b2, 0, 1);
    }

    @Override
    public void write(byte buf[], int off, int len) throws IOException {
        // a zero-size chunk would end the stream
        if (len == 0) {
            return;
        }
        this.writeChunkSize(len);
        this.out.write(CRLF, 0, CRLF.length);
        this.out.write(buf, off, len);
        this.out.write(CRLF, 0, CRLF.length);
    }

    @Override
    public void flush() throws IOException {
        this.out.flush();
    }

    @Override
    public void close() throws IOException {
        this.writeChunkSize(0);
        this.out.write(CRLF, 0, CRLF.length);
        this.out.write(CRLF, 0, CRLF.length);
        this.out.close();
    }

    private void writeChunkSize(int size) throws IOException {
        // Lowercase hex digits without padding, e.g. 26 becomes "1a".
        byte[] b = Integer.toHexString(size).getBytes();
        this.out.write(b, 0, b.length);
    }

}
