/*
 * Download callback that exports each record to the output file in a given MIME type, using the
 * collision handling set on the download task.
 */
package app.asset;

import arc.mf.client.agent.modules.asset.AssetDownloadTask;

import java.io.File;

public class MimeTypeDownloadCallback extends DownloadCallback {

    final String mimeType;
    final AssetDownloadTask task;
    final File outputFile;

    public MimeTypeDownloadCallback(AssetDownloadTask task, String mimeType, File outputFile) {
        this.task = task;
        this.mimeType = mimeType;
        this.outputFile = outputFile;
    }

    /**
     * The task's collisionProcessing is read on each call, so a change on the task applies to
     * later records.
     */
    @Override
    protected void produce(XmlElement ae, ArchiveEntry record) {
        // @formatter:off
        task.exportAsset(mimeType,
                outputFile,
                record,
                task.collisionProcessing,
                false, false, true, false);
        // @formatter:on
    }
}
