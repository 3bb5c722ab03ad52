/*
 * In-memory output stream whose byte array grows as writes arrive, with count marking how many
 * bytes are valid; reset() lets a pooled instance be reused without shrinking.
 */
package app.asset;

import java.io.OutputStream;

//a basic output buffer that automatically grows as needed
public class GrowableByteOutput extends OutputStream
{

    private byte[] buffer;
    private int count;

    public GrowableByteOutput(final int initialSize)
    {
        // -1 selects a default capacity of 32.
        if (initialSize == -1) {
            this.buffer = new byte[32];
        } else {
            this.buffer = new byte[initialSize];
        }
        count = 0;
    }

    public void reset(final int minSize)
    {
        count = 0;
        // Keeps the existing array when it is already large enough, so reused buffers stay at
        // their largest size.
        if (this.buffer.length < minSize) {
            this.buffer = new byte[minSize];
        }
    }

    public byte[] toByteArray()
    {
        final byte[] copy = new byte[size()];
        System.arraycopy(this.buffer, 0, copy, 0, size());
        return copy;

    }

    public int size()
    {
        return count;
    }

    public void write(final int input)
    {
        if (count == buffer.length) {
            grow(32);
        }

        buffer[count++] = (byte) input;
    }

    public void write(final byte[] input, final int offset, final int length)
    {
        // Grows by at least 32 bytes: with a capacity of 100 and count 90, writing 20 needs 10
        // more, which is raised to 32, giving 132.
        if (count + length >= buffer.length) {
            int growSize = count + length - buffer.length;
            if (growSize < 32) {
                growSize = 32;
            }

            grow(growSize);
        }

        System.arraycopy(input, offset, buffer, count, length);
        count += length;
    }

    private void grow(final int extraSize)
    {
        final byte[] expandedBuffer = new byte[buffer.length + extraSize];
        System.arraycopy(buffer, 0, expandedBuffer, 0, buffer.length);
        buffer = expandedBuffer;
    }

}
