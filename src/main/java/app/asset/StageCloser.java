/*
 * Hides and closes the monitor's stage, then clears the field so that later hideDetails calls do
 * nothing.
 */
package app.asset;

class StageCloser implements Runnable {
    final TaskMonitorDialog dialog;

    StageCloser(TaskMonitorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.stage.hide();
        this.dialog.stage.close();
        this.dialog.stage = null;
    }
}
