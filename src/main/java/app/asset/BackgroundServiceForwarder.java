/*
 * Adapts the service-listener callback so that each background service update is passed straight
 * to the owning transfer task.
 */
package app.asset;

import arc.mf.model.service.BackgroundService;

class BackgroundServiceForwarder implements ServiceListener {

    final ServiceTransferTask target;

    BackgroundServiceForwarder(ServiceTransferTask target) {
        this.target = target;
    }

    @Override
    public void onService(BackgroundService bs) {
        target.onServiceUpdate(bs);
    }
}
