package app.asset;

import java.io.IOException;

/**
 * Internal representation of parameter to an executable attachment
 */

public class Attachment {

    /**
     * The data field is cleared before initialize runs, so initialize finds nothing to release. An
     * override of initialize runs before the subclass's own field initializers.
     */
    public Attachment(String name, ArchiveEntry data, String path) throws IOException {
        this.data = null;
        initialize(name, data, path);
    }

    /*
     * Access methods
     */
    public String getName() {
        return name;
    }

    /**
     * A usable path extension wins, and otherwise the data type is returned. For example,
     * "a/b.txt" gives "txt", while "a/b." and "a/b" give the data type.
     */
    public String getExtension() {
        //
        // If there isn't a path then the type of the
        // data is returned instead
        //
        if (path == null) {
            return getData().getType();
        }

        // File extensions are indicated by the last
        // dot found in the path
        int pos = path.lastIndexOf('.');
        if (pos == -1) {
            return getData().getType();
        }

        String extension = path.substring(pos + 1);
        if (extension.length() == 0) {
            return getData().getType();
        }
        return extension;

    }

    /**
     * With no entry held, the length is 0.
     */
    public long getLength() {
        if (this.data == null)
            return 0L;
        return this.data.length();
    }

    public ArchiveEntry getData() {
        return this.data;
    }

    public String getPath() {
        return path;
    }

    public long getOffset() {
        return offset;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getStore() {
        return store;
    }

    public void close() throws IOException {
        if (this.data != null) {
            this.data.close();
            this.data = null;
        }
    }

    /**
     * Moves a seekable entry back to its start, so that the data can be sent again. Other entries
     * are left as they are; isModified() then tells whether any of their data was used.
     */
    public void rewind() throws IOException {
        if (this.data != null && this.data.isSeekable()) {
            this.data.seek(0);
        }
    }

    public boolean isComplete() {
        if (data == null) {
            return false;
        }
        // Complete means an entry is held and it reports a content length.
        return this.data.hasContentLength();
    }

    /**
     * This returns the entry's content length. Failures are logged and give null, as does having
     * no entry.
     */
    public Long getChecksum() {
        if (data == null) {
            return null;
        }
        try {
            return this.data.getContentLength();
        } catch (Throwable t) {
            // Failed to access checksum for some reason. Ignore it.
            Log.error(t);
            return null;
        }
    }

    /**
     * Only a seekable entry can be found empty. The value returned by seek(0) is taken as the
     * length, and otherwise length stays -1 and the result is false.
     */
    public boolean isEmpty() throws IOException {
        if (data == null) {
            return false;
        }
        long length = -1L;
        if (data.isSeekable()) {
            length = data.seek(0);
        }
        if (length == 0) {
            return true;
        }
        return false;
    }

    /**
     * Modified means remaining() now differs from the value recorded in initialize, so consuming
     * any of the entry counts as a change.
     */
    public boolean isModified() {
        if (this.data == null) {
            return false;
        }
        if (data.remaining() != originalSize) {
            return true;
        }
        return false;
    }

    private ArchiveEntry data = null;
    private String name = null;
    private String path = null;
    private String store = null;
    private long offset = 0;
    private long originalSize = 0;

    /**
     * This method is called within the constructor,
     * and may be overridden by derived classes to
     * implement their own initialization.
     * @throws IOException
     */
    protected void initialize (String name, ArchiveEntry entry, String path) throws IOException {
        // Release any existing content
        if (this.data != null) {
            // Replacing the entry closes the previous one.
            this.data.close();
        }

        this.name = name;
        this.path = path;
        this.data = entry;

        if (this.data != null) {
            originalSize = this.data.remaining();
        } else {
            originalSize = 0;
        }
    }
}
