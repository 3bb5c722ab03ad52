/*
 * Download callback whose produce step exports each record to the given output file as text/csv
 * through the asset download task, renaming on name collisions.
 */
package app.asset;

import arc.mf.client.agent.modules.asset.AssetDownloadTask;

import java.io.File;

public class CsvDownloadCallback extends DownloadCallback {

    final AssetDownloadTask task;
    final File outputFile;

    public CsvDownloadCallback(AssetDownloadTask task, File outputFile) {
        this.task = task;
        this.outputFile = outputFile;
    }

    /**
     * The collision mode and the four boolean flags are the same for every record.
     */
    @Override
    protected void produce(XmlElement ae, ArchiveEntry record) {
        // @formatter:off
        task.exportAsset("text/csv",
                outputFile,
                record,
                AssetDownloadTask.CollisionProcessing.RENAME,
                false, false, true, false);
        // @formatter:on
    }
}
