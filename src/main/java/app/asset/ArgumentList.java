package app.asset;

import java.io.IOException;

/**
 * Defines an interface for representing input and output for a
 * service execution.
 */
public interface ArgumentList {

    /**
     * Fetch the least number of outputs the service reply must carry.
     *
     * @return The minimum number of outputs
     */
    public int minimumOutputs();

    /**
     * Returns the greatest number of outputs the service reply may carry; it is also passed to the
     * service as its number of outputs.
     */
    public int maximumOutputs();

    /**
     * Tells this list how many outputs the service reply carries, before any of them is written.
     */
    public void setNumberOfOutputs(int p);

    /**
     * Writes the supplied data to this destination.
     * @param data Data to be written.
     * @param contentId Identifier of the content.
     */
    public void write(ArchiveEntry data, String contentId) throws IOException;

    /**
     * Returns a stream from which the data of this list can be read.
     * @return Read stream if present, null otherwise
     */
    public ArchiveEntry read();
}
