/*
 * Hands the caller's stream, wrapped in an ArchiveOutput, to the sink given at construction, which
 * writes the archive from the source. Any exception the sink throws passes straight to the caller.
 */
package app.asset;

import arc.archive.ArchiveXmlOutput;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DataFormatException;

class ArchiveStreamWriter implements ArchiveWriter2 {

    private ArchiveSink sink;

    public ArchiveStreamWriter(ArchiveSink sink) {
        this.sink = sink;
    }

    @Override
    public void writeContent(OutputStream stream, ArchiveSource source) throws ArchiveXmlOutput.ExInvalidType,
            FileSystemCompiler.ExTerminated, ServerClient.ExNotConnected, IOException, InterruptedException,
            DataFormatException {
        // A new ArchiveOutput wraps the stream on each call, so nothing carries over between
        // writes.
        this.sink.generate(new ArchiveOutput(stream), source);
    }

}
