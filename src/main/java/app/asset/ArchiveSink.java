package app.asset;

import arc.archive.ArchiveXmlOutput.ExInvalidType;
import arc.file.matching.FileSystemCompiler.ExTerminated;
import arc.mf.client.ServerClient.ExNotConnected;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DataFormatException;

/**
 * Implements an attachment that is written to, through a stream.
 */
public abstract class ArchiveSink extends Attachment {

    /**
     * The parent holds no data entry, so the length and extension reported here come from these
     * arguments instead.
     */
    public ArchiveSink(String name, String extension, String path, long length, String store) throws IOException {
        super(name, null, path);
        this.extension = extension;
        this.length = length;
        setStore(store);
    }

    /**
     * This overrides the data-based length of Attachment, which would always be 0 here because no
     * entry is held.
     */
    @Override
    public long getLength() {
        return length;
    }

    /**
     * The extension given to the constructor is returned even when the path has its own extension.
     */
    @Override
    public String getExtension() {
        return extension;
    }

    /**
     * Implemented to support generation of the attachment data into the specified sink
     *
     * @param dst Output stream into which data should be written.
     * @param src Source the data is derived from.
     */
    protected abstract void generate(OutputStream dst, ArchiveSource src) throws ExInvalidType, ExTerminated, ExNotConnected, IOException, InterruptedException, DataFormatException;

    private String extension;

    private long length;
}
