/*
 * Forwards each background service update from the monitor to the dialog's onServiceUpdate.
 */
package app.asset;

import arc.mf.model.service.BackgroundService;

class TaskMonitorListener implements ServiceListener {
    final TaskMonitorDialog dialog;

    TaskMonitorListener(TaskMonitorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onService(BackgroundService service) {
        this.dialog.onServiceUpdate(service);
    }
}
