/*
 * ContentTransfer subclass that stores a payload and a starting offset. It passes the index, the
 * name, a null third argument, the stream size and 1 to the superclass constructor.
 */
package app.asset;

import java.io.IOException;
import java.io.OutputStream;

public class EntryWriter extends ContentTransfer
{

    private Payload2 payload;
    private long offset;

    public EntryWriter(final int index, final String name, final Payload2 payload, final long offset,
            final long streamSize) throws IOException
    {
        super(index, name, null, streamSize, 1);
        this.offset = offset;
        this.payload = payload;
    }

    public void copyContent(final OutputStream out, final ArchiveSource ctx) {
    }

}
