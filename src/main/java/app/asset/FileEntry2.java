package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

/**
 * A <code>FileEntry2</code> describes a file: its offset, the entry it
 * belongs to and its id, together with its data. The data may be composed
 * of one or more chunks.
 *
 * @see NamedItem
 */
public class FileEntry2 implements Comparable {

    private long offset;
    private NamedItem entry;
    private long id;

    private List chunks;
    private int size;
    private int dataOffset;
    private boolean flagged;
    private int dataKind;

    // The cached crc and whether it has been computed.
    private long crcValue;
    private boolean crcComputed;

    /**
     * Construct an empty FileEntry2. It may be filled with the setData
     * or setChunks methods.
     */
    public FileEntry2(long offset, NamedItem entry, long id) {
        this.offset = offset;
        this.entry = entry;
        this.id = id;
        chunks = null;
        size = 0;
        dataOffset = 0;
        flagged = false;
        // A new entry holds plain data.
        dataKind = 1;
        crcComputed = false;
    }

    /**
     * get the file offset
     */
    public long getOffset() {
        return offset;
    }

    /**
     * get the entry this file belongs to
     */
    public NamedItem getEntry() {
        return entry;
    }

    /**
     * get the file id
     */
    public long getId() {
        return id;
    }

    /**
     * A flag to indicate the presence of data chunks.
     */
    public boolean hasChunks() {
        if (chunks == null) {
            return false;
        }
        return true;
    }

    /**
     * get the data chunks
     */
    public List getChunks() {
        return chunks;
    }

    /**
     * Total size of the data in bytes.
     */
    public int getSize() {
        return size;
    }

    /**
     * get the data offset
     */
    public int getDataOffset() {
        return dataOffset;
    }

    /**
     * set the data offset
     */
    public void setDataOffset(int offset) {
        dataOffset = offset;
    }

    /**
     * get the kind of data: 1 plain, 2 deflated, 3 inflated (the key under which
     * TransformRegistry keeps the resolver for it)
     */
    public int getDataKind() {
        return dataKind;
    }

    /**
     * Create a copy. Note that the entry is not copied which is shared.
     */
    public FileEntry2 copy() {
        // The copy shares the entry and carries no chunks, so its size is 0 and its crc is
        // computed anew.
        FileEntry2 copy = new FileEntry2(offset, entry, id);
        copy.setDataOffset(dataOffset);
        copy.setFlagged(flagged);
        // dont bother copying crc in this case.
        copy.dataKind = getDataKind();
        return copy;
    }

    /**
     * @param dataKind the kind of data
     * @param data     data for the file
     * @param size     size of data
     */
    public void setData(int dataKind, byte[] data, int size) {
        setChunks(dataKind, CollectionUtils.asList(new byte[][]{data}), size);
    }

    /**
     * Set chunks. No assumption is made on whether the chunks have been
     * partitioned to conform to any particular size. The size is set as
     * a total which should match the sum total of the chunk lengths.
     *
     * @param dataKind the kind of data
     * @param chunks   list of byte[]
     * @param size     total number of bytes in all the chunks
     */
    public void setChunks(int dataKind, List chunks, int size) {
        // The list is stored without copying, so later changes to it show through. The size is
        // taken as given and is not checked against the chunk lengths.
        this.dataKind = dataKind;
        this.chunks = chunks;
        this.size = size;
        crcComputed = false;
    }

    /**
     * allocate memory for data
     */

    private void allocate(int dataKind, int size) {

        this.dataKind = dataKind;

        // A buffer of exactly size bytes replaces any previous chunks, and the kind of data is
        // overwritten.
        if (chunks == null || this.size != size) {
            chunks = new ArrayList(1);
        }
        // nuke contents of existing chunk.
        chunks.clear();
        chunks.add(new byte[size]);
        this.size = size;
        crcComputed = false;
    }

    public void writeData(int dataKind, byte[] data, int offset, int size) {
        allocate(dataKind, size);
        copyInto(0, data, offset, size);
    }

    /**
     * Writes into the first chunk only; offset plus size must fit inside that chunk.
     */
    public void copyInto(int offset, byte[] data, int doffset, int size) {
        byte[] dst = (byte[]) chunks.get(0);
        System.arraycopy(data, doffset, dst, offset, size);
    }

    /**
     * get the crc for this file entry, computing it only once.
     */
    public long getCrc(CRC32 crc) {
        if (crcComputed) {
            return crcValue;
        } else {
            crcValue = computeCrc(crc);
            crcComputed = true;
            return crcValue;

        }
    }

    /**
     * compute the crc over the first size bytes of the chunks
     */
    public long computeCrc(CRC32 crc) {
        // An empty entry yields 0 without touching the CRC32.
        if (size == 0) {
            return 0;
        }
        // Only the first size bytes are hashed. With chunks of 4 and 4 bytes and a size of 6, the
        // hash covers 4 bytes and then 2. The CRC32 passed in is not reset, so it must be fresh.
        int len = size;
        Iterator it = chunks.iterator();
        while (it.hasNext()) {
            byte[] bytes = (byte[]) it.next();
            int clen = len;
            if (clen > bytes.length) {
                clen = bytes.length;
            }
            crc.update(bytes, 0, clen);
            len -= clen;
        }
        return crc.getValue();
    }

    /**
     * is file entry with id == 0
     */
    public boolean isIdZero() {
        return id == 0;
    }

    /**
     * Returns whether this entry is flagged.
     */
    public boolean isFlagged() {
        return flagged;
    }

    /**
     * Returns true if zero id && size is zero.
     */
    public boolean isEmpty() {
        if (!isIdZero()) {
            return false;
        }
        if (size == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets whether this entry is flagged.
     */
    public void setFlagged(boolean flag) {
        flagged = flag;
    }

    /**
     * Compares file entries by their entry. If the entries are
     * equal the order is determined by file id.
     */
    public int compareOrder(FileEntry2 otherent) {
        // The entry is compared first and the id only breaks ties.
        int cmp = getEntry().compareItems(otherent.getEntry());
        if (cmp != 0) {
            return cmp;
        } else {
            if (getId() < otherent.getId()) {
                return -1;
            } else if (getId() > otherent.getId()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public String toString() {
        return "[E=" + entry.getId() + ", ID=" + id + "]: last=" + isFlagged() + " length=" + getSize();
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public int compareTo(Object o) {
        return compareOrder((FileEntry2) o);
    }
}
