/*
 * Passes each identifier it receives to the transfer task, which starts its poller with it.
 */
package app.asset;

class LongValueForwarder implements IdListener {

    final ServiceTransferTask target;

    LongValueForwarder(ServiceTransferTask target) {
        this.target = target;
    }

    @Override
    public void onId(Long id) {
        target.startPoller(id);
    }
}
