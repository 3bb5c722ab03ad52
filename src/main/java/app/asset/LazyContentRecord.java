/*
 * Content record that defers fetching the real record. getEntry and writeContent ask the source
 * for a record on first use and delegate to it. writeContent drops that record afterwards. release
 * frees the base record and the source once.
 */
package app.asset;

import arc.archive.ArchiveXmlOutput;
import arc.file.matching.FileSystemCompiler;
import arc.message.DimeRecord;
import arc.mf.client.ServerClient;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DataFormatException;

/**
 * A wrapper for a record that will get the record on the first access.
 *
 *
 */
class LazyContentRecord extends ContentRecord {

    private ContentRecordSource source;
    private String entryName;
    /**
     * Created from source on demand; it is null until first use and again after writeContent.
     */
    private ContentRecord delegate;

    public LazyContentRecord(ContentRecordSource source, String id, long size, String entryName) throws IOException {
        super(1, id, null, size, 1);
        this.source = source;
        this.entryName = entryName;
    }

    @Override
    public ArchiveEntry getEntry() throws DimeRecord.ExInvalidDIMEFormat, IOException {

        if (delegate == null) {
            delegate = source.createRecord();
        }
        return delegate.getEntry();
    }

    @Override
    public void release() throws DimeRecord.ExInvalidDIMEFormat, IOException {
        super.release();
        // The source is released only once. After that, getEntry or writeContent with no delegate
        // fails on the null source.
        if (source != null) {
            source.release();
            source = null;
        }

    }


    @Override
    public void writeContent(OutputStream os, ArchiveSource as) throws ArchiveXmlOutput.ExInvalidType, FileSystemCompiler.ExTerminated, DimeRecord.ExInvalidDIMEFormat, ServerClient.ExNotConnected, IOException, InterruptedException, DataFormatException {

        if (delegate == null) {
            delegate = source.createRecord();
        }
        delegate.write(os, as);
        // Clearing the delegate makes the next getEntry or writeContent ask the source for a new
        // record.
        delegate = null;
    }


}
