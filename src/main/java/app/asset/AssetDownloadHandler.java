/*
 * Opens a finished download: when the task reports a completed state, it asks the downloader to
 * open the task's output file.
 */
package app.asset;

import arc.mf.client.agent.modules.asset.AssetDownloadTask;
import arc.mf.client.agent.task.Task;

class AssetDownloadHandler implements TaskStateListener {

    final AssetDownloadTask task;
    final AssetDownloader owner;

    AssetDownloadHandler(AssetDownloader owner, AssetDownloadTask task) {
        this.owner=owner;
        this.task=task;
    }

    @Override
    public void onStateChanged(Task.State state) {

        // States that are not completed are ignored, so the file is opened only once the download
        // has finished.
        if(state.completed())
        {
            owner.openFile(task.getOutputFile());

        }

    }
}
