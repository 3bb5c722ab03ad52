/*
 * On a confirmed answer, aborts the dialog's background service by its id and closes the monitor
 * window. A declined answer leaves both running.
 */
package app.asset;

import arc.mf.model.service.BackgroundService;

class AbortConfirmListener implements ResultCallback2 {
    final TaskMonitorDialog dialog;

    AbortConfirmListener(TaskMonitorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean accept) {
        if (!accept) {
            return;
        }
        BackgroundService.abort(this.dialog.serviceId);
        this.dialog.hideDetails();
    }
}
