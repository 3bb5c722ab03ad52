/*
 * Archive sink that streams one matched file's content into a server request. ImportConsumer
 * creates it with the file's checksum, length and store, and with a file name only when exactly
 * one entry matched. It then adds the sink as the request's input. When the archive layer calls
 * generate, the output stream is handed to the ConsumeContext, which writes the data.
 */
package app.asset;

import arc.archive.ArchiveXmlOutput;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DataFormatException;

class ContentWriter extends ArchiveSink {

    final ImportConsumer owner;
    final ConsumeContext c;

    ContentWriter(ImportConsumer ic, String pCsum, String assetContentType, String assetContentRepresentationObjectValue,
                  long pLength, String assetStore, ConsumeContext context) throws IOException {

        super(pCsum, assetContentType, assetContentRepresentationObjectValue, pLength, assetStore);
        this.owner = ic;
        this.c = context;
    }

    @Override
    protected void generate(OutputStream os, ArchiveSource src)
            throws ArchiveXmlOutput.ExInvalidType, FileSystemCompiler.ExTerminated,
            ServerClient.ExNotConnected, IOException, InterruptedException, DataFormatException {

        c.writeTo(os, src);
    }
}
