/*
 * Reads a sequence of framed items from one input stream and hands each out as a ContentTransfer.
 * next reads a 16-byte header and the content-type text, then wraps the shared input in a stream
 * limited to that item's body. The caller must consume or drain each item before calling next
 * again, because the following header starts right after its body. skipAll drains whatever is
 * left, and attachments in pending, when present, go to items in order.
 */
package app.asset;

import arc.message.DimeRecord;
import arc.network.ExEOS;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ResponseReader implements DimeSource {

    private InputStream input;

    /**
     * Holds the item-count field of the latest header. It is -1 until the first header is read, so
     * hasMore starts out true.
     */
    private int count;

    private List pending;

    private int index;

    private byte[] header;

    private boolean skipping = false;

    private ContentTransfer current;

    private Transfer context;

    public ResponseReader(InputStream input) {
        this.input = new BufferedInputStream(input);
        this.count = -1;
        this.pending = null;
        // Holds exactly one header: 1 byte version, 1 byte flags, 8 bytes size, 4 bytes count and
        // 2 bytes type length, 16 in all.
        this.header = new byte[16];
        this.current = null;
        this.context = null;
    }

    @Override
    public boolean hasMore() {
        if (this.count == -1) {
            return true;
        }
        if (this.count > 0) {
            return true;
        }
        return false;
    }

    @Override
    public ContentTransfer next() {
        try {
            if (!hasMore()) {
                return null;
            }

            readHeader();

            // header: version, flags, size, item count, content type length
            int pos = 0;
            byte type = ByteCodec.readByte(this.header, pos);
            pos++;

            // Only version 1 is accepted; anything else ends reading with an exception.
            if (type != 1) {
                throw new Exception("Unsupported network protocol version (" + ((int) type) + ") received from server.");
            }

            byte flags = ByteCodec.readByte(this.header, pos);
            pos++;

            long size = ByteCodec.readLong(this.header, pos);
            pos += 8;

            this.count = ByteCodec.readInt(this.header, pos);
            pos += 4;

            short length = ByteCodec.readShort(this.header, pos);
            pos += 2;

            String contentType = null;
            if (length == 0) {
                contentType = "content/unknown";
            } else {
                byte[] buffer = null;
                // The header has already been decoded, so a type name of 16 bytes or fewer can
                // reuse its array.
                if (length <= this.header.length) {
                    buffer = this.header;
                } else {
                    buffer = new byte[length];
                }
                readFully(buffer, length);
                contentType = new String(buffer, 0, length, "UTF-8");
            }

            ArchiveEntry entry = null;
            // A size of -1 marks a chunked body of unknown length; otherwise the body is limited
            // to exactly size bytes.
            if (size == -1L) {
                entry = new CountingInputStream(new ChunkedInputStream(this.input));
            } else {
                entry = new BoundedInputStream(this.input, size);
            }

            if (this.context != null) {
                entry = new ProgressInputStream(this.context, entry, true);
            }

            // flag bit 1: content is compressed and gets inflated
            int mode = 1;
            if ((flags & 1) == 1) {
                mode = 3;
            }

            ContentTransfer item = new ContentTransfer(1, contentType, entry, mode);

            // Attachments are taken in order, one per item, and the list is dropped once its last
            // entry is used.
            if (this.pending != null) {
                item.setAttachment(this.pending.get(this.index++));
                if (this.index == this.pending.size()) {
                    this.pending = null;
                }
            }

            this.current = item;

            return item;
        } catch (Throwable t) {
            // Checked exceptions such as IOException and ExEOS leave next unwrapped, even though
            // next declares none.
            throw rethrowUnchecked(t);
        }
    }

    private void readHeader() throws IOException {
        readFully(this.header, 16);
    }

    /**
     * Loops because one read may return fewer bytes than asked; reaching the end of the stream
     * before size bytes throws ExEOS.
     */
    private void readFully(byte[] buffer, int size) throws IOException {
        int total = 0;
        while (total < size) {
            int count = this.input.read(buffer, total, size - total);
            if (count == -1) {
                throw new ExEOS();
            }
            total += count;
        }
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public int remaining() {
        return getCount();
    }

    @Override
    public void setSkipping(boolean yes) {
        this.skipping = yes;
    }

    @Override
    public boolean isSkipping() {
        return this.skipping;
    }

    @Override
    public void skipAll()
            throws DimeRecord.ExInvalidDIMEFormat,
            IOException {
        // drain the current item, if any:
        if (this.current != null) {
            // Draining the current item first lets next start at the next header.
            this.current.drain();
        }

        // drain remaining items:
        for (ContentTransfer item = next(); item != null; item = next()) {
            // Each drain allows about one second for its item.
            item.drain();
        }
    }

    // rethrows the original throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is unchecked, so any throwable passes through; the RuntimeException return type
        // lets callers write throw so the calling method ends there.
        throw (T) thrown;
    }
}
