/*
 * Base for outputs generated from the service response instead of copied into. It reports exactly
 * one output, rejects write with an AssertionError and offers no readable data, leaving the
 * content to subclasses through produce.
 */
package app.asset;

import java.io.IOException;

/**
 * Output that is produced from the service response rather than copied into.
 */
public abstract class DownloadCallback implements ArgumentList {

    @Override
    public int minimumOutputs() {
        return  1;
    }

    @Override
    public int maximumOutputs() {
        return 1;
    }

    @Override
    public void setNumberOfOutputs(int p) {

    }

    @Override
    public final void write(ArchiveEntry data, String contentId) {
        throw new AssertionError("Cannot copy to generated output");
    }

    @Override
    public ArchiveEntry read() {
        return null;
    }

    protected abstract void produce (XmlElement response, ArchiveEntry data) throws IOException;
}
