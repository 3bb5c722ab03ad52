package app.asset;

import arc.archive.ArchiveXmlOutput.ExInvalidType;
import arc.streams.StreamCopy;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DataFormatException;

/**
 * Provides common implementation for writing archive entries into an output stream.
 * <p>
 * Concrete implementations of this class know how to write entries into specific archive formats.
 */
public abstract class ArchiveEntryWriter {

    /**
     * Writes one entry as header, then body, then close; the header must come before
     * getOutputStream is used. Exactly getSize bytes are copied from the entry stream.
     */
    public void writeEntry(String type, String name, ArchiveEntry entry) throws ExInvalidType, IOException {
        writeEntryHeader(type, name, entry.length());
        OutputStream output = getOutputStream();
        StreamCopy.copy(entry, output, entry.length());
        closeEntry();
    }

    public void writeDirectory(String name) throws ExInvalidType, IOException {
        // This fixed type marks a directory entry, which has size 0 and no body.
        writeEntryHeader("//DIRECTORY//", name, 0L);
        closeEntry();
    }

    /**
     * Hook for formats that must write trailing data; by default it does nothing.
     */
    public void finish() throws IOException, DataFormatException {
        // nothing
    }

    /**
     * Starts a new entry. Its contents are then written to getOutputStream()
     * before calling closeEntry().
     * <p>
     * @param type
     * The type of the entry.
     * @param name
     * The name of the entry.
     * @param uncompressedSize
     * The uncompressed size of the entry.
     * @throws ExInvalidType
     * If an invalid type is passed.
     * @throws IOException
     * If an I/O error occurs.
     */
    public abstract void writeEntryHeader(String type, String name, long uncompressedSize) throws ExInvalidType, IOException;


    /**
     * Returns the entry output stream.
     * <p>
     * @return
     * The output stream of the entry.
     */
    public abstract OutputStream getOutputStream();

    /**
     * Call to close the last entry after getting its output stream and finish writing its contents.
     */
    public abstract void closeEntry() throws IOException;

}
