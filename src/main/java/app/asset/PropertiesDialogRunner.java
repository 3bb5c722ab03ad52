/*
 * Runnable that shows a dialog window for the stored dialog properties each time it runs.
 */
package app.asset;

import arc.gui.dialog.DialogProperties;
import arc.mf.client.agent.modules.asset.AssetImportTask;

public class PropertiesDialogRunner implements Runnable {

    final AssetImportTask task;
    final DialogProperties properties;

    public PropertiesDialogRunner(AssetImportTask task, DialogProperties properties) {
        this.task = task;
        this.properties = properties;
    }

    @Override
    public void run() {
        DialogWindow.show(properties);
    }
}
