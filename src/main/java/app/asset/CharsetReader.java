/*
 * Wraps a byte stream as a character reader whose charset comes from a leading Unicode byte order
 * mark, or from the caller's default when no mark matches. The constructor puts the stream behind
 * a four-byte pushback buffer and reads up to four header bytes. It compares them against the mark
 * constants and pushes back every byte that is not part of a matched mark. The stream then goes to
 * an InputStreamReader, and reads and close pass straight to that reader.
 */
package app.asset;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;

public class CharsetReader extends Reader {

    public static final byte[] UTF8_BOM = new byte[] { (byte) 0xef, (byte) 0xbb,
            (byte) 0xbf };
    public static final byte[] UTF16BE_BOM = new byte[] { (byte) 0xfe,
            (byte) 0xff };
    public static final byte[] UTF16LE_BOM = new byte[] { (byte) 0xff,
            (byte) 0xfe };
    public static final byte[] UTF32BE_BOM = new byte[] { (byte) 0x00,
            (byte) 0x00, (byte) 0xfe, (byte) 0xff };
    public static final byte[] UTF32LE_BOM = new byte[] { (byte) 0xff,
            (byte) 0xfe, (byte) 0x00, (byte) 0x00 };

    private Reader reader;

    public CharsetReader(InputStream in, String defaultEncoding)
            throws IOException {
        // Pushback capacity 4 equals the header length, so unreading all header bytes when no mark
        // matches always fits.
        PushbackInputStream pbin = new PushbackInputStream(in, 4);
        String charset = detectCharset(pbin);
        if (charset == null) {
            charset = defaultEncoding;
        }
        this.reader = new InputStreamReader(pbin, charset);
    }

    /**
     * Detect the charset via the unicode Byte Order Marker (BOM) (if present)
     * 
     * @return the charset if detected, else return null
     */
    private String detectCharset(PushbackInputStream in) throws IOException {

        byte[] bom = new byte[4];
        int len = readHeader(in, bom);
        String charset = null;
        if (len > 0) {
            // UTF16LE_BOM is a prefix of UTF32LE_BOM, so the four-byte marks are tested first; a
            // UTF-32 match consumes all four bytes and nothing is pushed back.
            if (startsWith(bom, len, UTF32BE_BOM)) {
                charset = "UTF-32BE";
            } else if (startsWith(bom, len, UTF32LE_BOM)) {
                charset = "UTF-32LE";
            } else if (startsWith(bom, len, UTF16BE_BOM)) {
                charset = "UTF-16BE";
                in.unread(bom, 2, len - 2); // push back bytes read past BOM
            } else if (startsWith(bom, len, UTF16LE_BOM)) {
                charset = "UTF-16LE";
                in.unread(bom, 2, len - 2); // push back bytes read past BOM
            } else if (startsWith(bom, len, UTF8_BOM)) {
                charset = "UTF-8";
                in.unread(bom, 3, len - 3); // push back bytes read past BOM
            } else {
                // With no mark, every byte read goes back unchanged, which may be fewer than four
                // near EOF; an empty stream reads 0, skips this block and leaves the result null.
                in.unread(bom, 0, len);
            }
        }
        return charset;
    }

    private static boolean startsWith(byte[] a, int aLen, byte[] b) {
        if (aLen < b.length) {
            return false;
        }
        for (int i = 0; i < b.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fills header until it is full or EOF arrives, and returns the number of bytes obtained, e.g.
     * 2 for a two-byte stream.
     */
    private int readHeader(PushbackInputStream in, byte[] header)
            throws IOException {
        int off = 0;
        int remaining = header.length;
        while (remaining > 0) {
            int r = in.read(header, off, remaining);
            if (r == -1) {
                // EOF
                return (header.length - remaining);
            }
            remaining -= r;
            if (remaining == 0) {
                break;
            }
            // loop again
            off += r;
        }
        return header.length;
    }

    @Override
    public void close() throws IOException {
        this.reader.close();
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        return this.reader.read(cbuf, off, len);
    }

}
