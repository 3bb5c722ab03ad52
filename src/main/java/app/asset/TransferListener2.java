/*
 * Told by ContentTransfer.writeTo whether a copy completed or failed.
 */
package app.asset;

public interface TransferListener2 {
 public void onComplete(ContentTransfer xfer);

 public void onError(ContentTransfer xfer, Throwable t);
}
