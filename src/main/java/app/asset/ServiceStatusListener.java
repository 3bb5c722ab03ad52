package app.asset;

import arc.mf.client.ServiceStatus;

/**
 * For thread initialized monitoring of service progress.
 */
public interface ServiceStatusListener {

    /**
     * StatusMonitor calls onStart once before polling begins and onFinish once on the first
     * cancel.
     */
    public void onStart();

    /**
     * Receives one polled service status. Polling begins only after onStart.
     */
    public void onStatus(ServiceStatus status);

    public void onFinish();
}
