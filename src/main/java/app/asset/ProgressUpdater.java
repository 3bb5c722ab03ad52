/*
 * Runs on the UI thread to copy one snapshot of a background service into the monitor dialog. A
 * failed service turns the abort button into a red Failed label, with the error as its tooltip. A
 * finished one fills the bar and relabels the button Dismiss. Otherwise it shows processed against
 * total and sets the bar to their ratio.
 */
package app.asset;

import arc.mf.model.service.BackgroundService;

class ProgressUpdater implements Runnable {
final BackgroundService service;
    final TaskMonitorDialog dialog;

    ProgressUpdater(TaskMonitorDialog taskMonitorDialog, BackgroundService s) {
        this.dialog = taskMonitorDialog;
        this.service = s;
    }

    @Override
    public void run() {
        double value;
        if (this.service.isFailed()) {
            // Marking the dialog finished makes the next button press close the monitor without
            // asking for confirmation.
            this.dialog.finished = true;
            this.dialog.abortButton.setText("Failed");
            this.dialog.abortButton.setTextFill(ColorConverter.toColor(ColorPalette.ERROR));
            TooltipUtils.installTooltip(this.dialog.abortButton, this.service.getError());
        } else if (this.service.isFinished()) {
            this.dialog.progressBar.setProgress(1.0);
            this.dialog.processedText.setText(String.valueOf(this.service.getProcessed()));
            this.dialog.updateCounts(this.service);
            this.dialog.finished = true;
            this.dialog.abortButton.setText("Dismiss");
            TooltipUtils.installTooltip(this.dialog.abortButton, "Close status monitor");
        } else {
            this.dialog.processedText.setText(this.service.getProcessed() + " / " + this.dialog.total);
            this.dialog.updateCounts(this.service);
            // Example: 25 processed of a total of 100 gives a bar at 0.25.
            value = ((double) this.service.getProcessed()) / ((double) this.dialog.total);
            this.dialog.progressBar.setProgress(value);
        }
    }
}
