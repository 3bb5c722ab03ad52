package app.asset;

/**
 * Passes each received id to the task's startPoller.
 */
class LongValueForwarder implements LongValueListener {

    final ServiceTransferTask target;

    LongValueForwarder(ServiceTransferTask target) {
        this.target = target;
    }

    @Override
    public void accept(Long id) {
        target.startPoller(id);
    }
}
