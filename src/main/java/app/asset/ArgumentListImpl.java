/*
 * Keeps a single service output in memory. write drains the entry into a byte array and records
 * the content id as its name. read serves those bytes back as a named bounded stream, or returns
 * null until something has been written.
 */
package app.asset;

import arc.streams.StreamCopy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ArgumentListImpl implements ArgumentList {

    @Override
    public int minimumOutputs() {
        return 1;
    }

    @Override
    public int maximumOutputs() {

        return 1;
    }

    @Override
    public void setNumberOfOutputs(int numberOfOutputs) {

    }

    @Override
    public void write(ArchiveEntry data, String contentId) throws IOException {
        int bufferSize = (int) data.length();
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bufferSize);
        StreamCopy.copy(data, baos);
        this.data = baos.toByteArray();
        this.name = contentId;
    }

    @Override
    public ArchiveEntry read() {
        if (data == null) {
            return null;
        }
        // Each call builds a fresh stream over the same array, so repeated reads all start from
        // the first byte.
        ArchiveEntry entry = new BoundedInputStream(new ByteArrayInputStream(data), data.length);
        entry.setName(name);
        return entry;
    }

    private byte[] data = null;
    private String name;


}
