/*
 * Transfer listener that adds each transferred byte count to a download task's progress and stops
 * the transfer once the task is aborting. Status calls do nothing and isFinished never returns
 * true.
 */
package app.asset;

import arc.exception.AbortedException;
import arc.mf.client.agent.modules.asset.AssetDownloadTask;

public class DownloadProgressListener implements Transfer {

    final AssetDownloadTask task;

    public DownloadProgressListener(AssetDownloadTask task) {
        this.task = task;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public void report(int status, long delta) {
    }

    @Override
    public void setStatus(int status) {

    }

    /**
     * Throwing AbortedException here cuts the transfer short, and the bytes of that call are not
     * counted.
     */
    @Override
    public void transfer(long bytes) {
        // @formatter:off
        if (task.isAborting()) {
            throw new AbortedException();
        }
        task.addProgress(bytes);
        // @formatter:on
    }

}
