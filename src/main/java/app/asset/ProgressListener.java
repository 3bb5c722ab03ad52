/*
 * Declares one callback that receives three long values and a result list.
 */
package app.asset;

import java.util.List;

/**
 * Listener notified of progress.
 */
public interface ProgressListener {

    void onProgress(
            long total,
            long delta,
            long size,
            List results
    );
}
