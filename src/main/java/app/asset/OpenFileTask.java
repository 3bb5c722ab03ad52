/*
 * Opens a downloaded file with the desktop's default application and reports any failure to open
 * it through LogHub.
 */
package app.asset;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

class OpenFileTask implements Runnable {

    final File file;
    final AssetDownloader owner;

    OpenFileTask(AssetDownloader owner, File file) {
        this.owner=owner;
        this.file=file;
    }

    @Override
    public void run() {
        try {
            Desktop.getDesktop().open(file);
        } catch (IOException e) {
            // An IOException is reported with a message and not rethrown, so whoever runs the task
            // never sees the failure.
            LogHub.reportErrorWithMessage("Launching file in the local desktop", e);
        }
    }
}
