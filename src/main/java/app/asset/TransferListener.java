/*
 * Callbacks for a transfer task entering or leaving the transfer queue.
 */
package app.asset;

import arc.mf.widgets.asset.transfer.TransferTask;

public interface TransferListener {
    void onAdded(TransferTask transferTask);

    void onRemoved(TransferTask transferTask);
}
