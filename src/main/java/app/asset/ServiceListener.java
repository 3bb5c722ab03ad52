/*
 * Callback that BackgroundServiceMonitor uses to report each service description it receives.
 */
package app.asset;

import arc.mf.model.service.BackgroundService;

public interface ServiceListener {

    void onService(BackgroundService backgroundService);

}
