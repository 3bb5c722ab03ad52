/*
 * Callback3 that hands each accept call, with its callback, straight to the owning
 * SinkTransferDialog.
 */
package app.asset;

class SinkTransferForwarder implements Callback3 {

    final SinkTransferDialog owner;

    SinkTransferForwarder(SinkTransferDialog owner) {
        this.owner = owner;
    }

    @Override
    public void accept(ResultCallback2 callback) {
        this.owner.accept(callback);
    }

}
