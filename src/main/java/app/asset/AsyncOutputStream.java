/*
 * Output stream that hands each write to a background writer thread through a single buffer slot
 * guarded by this object's monitor. The first submit starts the thread, which runs writeLoop() via
 * WriterTask; later submits wait for the slot to empty and then notify the thread. A write failure
 * on that thread is stored and rethrown by the next awaitWritable(). finish() waits for the last
 * buffer and then marks the stream finished so the loop exits.
 */
package app.asset;

import java.io.IOException;
import java.io.OutputStream;

public class AsyncOutputStream extends OutputStream
{

    private boolean synchronous;
    private OutputStream out;
    private Thread writerThread;
    /**
     * Holds the caller's array itself, not a copy, until the writer thread has written it and set
     * this back to null.
     */
    private byte[] buffer;
    private int offset, length;

    private IOException failure;
    private boolean finished;

    public AsyncOutputStream(final OutputStream out, final boolean synchronous)
    {
        this.out = out;
        this.synchronous = synchronous;
    }

    public void write(final int input) throws IOException
    {
        // Copied into a fresh one-byte array because the slot keeps a reference to the array until
        // it is written.
        final byte[] copy = new byte[1];
        copy[0] = (byte) input;
        submit(copy, 0, 1, false);
    }

    public void write(final byte[] input, final int offset, final int length) throws IOException
    {
        // In synchronous mode the call waits until the writer thread has consumed the caller's
        // array.
        submit(input, offset, length, this.synchronous);
    }

    public synchronized void submit(final byte[] input, final int offset, final int length, final boolean complete)
            throws IOException
    {
        if (!awaitWritable()) {
            throw new IOException("Output has been closed/terminated");
        }

        this.buffer = input;
        this.offset = offset;
        this.length = length;

        if (writerThread == null) {
            writerThread = new Thread(new WriterTask(this), "Async Output Writer");
            writerThread.start();
        } else {
            this.notifyAll();
        }

        if (complete) {
            awaitWritable();
        }

    }

    /**
     * Returns true once the slot is empty and false if finish() has run; it throws any failure
     * stored by the writer thread.
     */
    public synchronized boolean awaitWritable() throws IOException
    {
        if (failure != null) {
            throw failure;
        }
        if (finished) {
            return false;
        }
        while (buffer != null) {
            try {
                wait();
            } catch (final Throwable e) {}

            if (failure != null) {
                throw failure;
            }

            if (finished) {
                return false;
            }
        }

        return true;

    }

    public void flush() throws IOException
    {
        awaitWritable();
        this.out.flush();
    }

    public synchronized void close() throws IOException
    {
        finish(true);
    }

    public synchronized void finish(final boolean closeOutput) throws IOException
    {

        awaitWritable();
        if (closeOutput) {
            this.out.close();
        }
        finished = true;
        this.notify();
    }

    /**
     * Holds the monitor while writing, and wait() releases it only between buffers, so submitters
     * block during out.write.
     */
    final synchronized void writeLoop()
    {
        while (!finished) {
            while (buffer == null) {
                try {
                    this.wait();
                } catch (final Throwable e) {}
                if (finished) {
                    return;
                }
            }
            try {
                out.write(buffer, offset, length);
            } catch (final IOException e) {
                failure = e;
                return;
            } finally {
                // Cleared even on failure so waiters in awaitWritable wake and see the stored
                // exception.
                buffer = null;
                this.notify();
            }

        }
    }

}
