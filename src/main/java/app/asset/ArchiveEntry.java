/*
 * Abstract InputStream base for entry content that also carries metadata such as a name, a content
 * type, an optional offset and content length, and an optional SyncTimer. Subclasses supply
 * remaining(), length() and the read methods. available() and drain() are built on remaining() and
 * skip(). seek() and tell() report no seeking unless a subclass overrides them together with
 * isSeekable().
 */
package app.asset;

import arc.message.DimeRecord;

import java.io.IOException;
import java.io.InputStream;

public abstract class ArchiveEntry extends InputStream
{

    /**
     * Long.MIN_VALUE is the "no offset" sentinel that hasOffset() tests.
     */
    private long offset = Long.MIN_VALUE;
    private String name = null;
    private String type = null;
    private String path = null;
    /**
     * Null means the length is unknown, as hasContentLength() checks.
     */
    private Long contentLength = null;
    private String label = null;
    private StreamOptions options = null;
    private SyncTimer monitor = null;

    /**
     * Clamps remaining() to an int, so an entry with 3 GB left reports Integer.MAX_VALUE.
     */
    public int available() throws IOException
    {
        final long remaining = remaining();
        if (remaining > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else {
            return (int) remaining;
        }
    }

    public abstract long remaining();

    public abstract long length();

    /**
     * Whether the content stream supports seek operations. Clients should check
     * this property before calling the seek() or tell() methods.
     *
     * @return true if streaming supports seek operations
     */
    public boolean isSeekable()
    {
        return false;
    }

    public long seek(final long pos) throws IOException
    {
        throw new IOException("Seeking not supported");
    }

    public long tell() throws IOException
    {
        // -1 means the position is not known.
        return -1;
    }

    public boolean hasOffset()
    {
        return !(this.offset == Long.MIN_VALUE);
    }

    public long getOffset()
    {
        return offset;
    }

    public String getName()
    {
        return name;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    public boolean hasContentLength()
    {
        return !(this.contentLength == null);
    }

    public Long getContentLength()
    {
        return contentLength;
    }

    public String getType()
    {
        return type;
    }

    /**
     * Sets the content type of the data.
     */
    public void setContentType(final String type)
    {
        this.type = type;
    }

    /**
     * Loops until available() reaches zero, so it depends on skip() advancing the stream on each
     * pass.
     */
    public void drain() throws DimeRecord.ExInvalidDIMEFormat, IOException
    {
        // skip remaining content
        while (available() > 0) {
            skip(available());
        }
    }

    /**
     * FileInput times each of its reads through this timer when it is non-null.
     */
    public SyncTimer getMonitor()
    {
        return monitor;
    }

}
