package app.asset;

import arc.mf.client.ServerClient;

import java.io.File;
import java.io.IOException;

/**
 * Each callback may throw ServerClient.ExNotConnected or IOException, which the notifying code
 * must handle or pass on.
 */
public interface FileTransferListener {

   /**
    * Notification that an asset has been received.
    * @param file A file reference to the received asset.
    */
   public void onFileReceived(File file) throws ServerClient.ExNotConnected, IOException;

   /*
    * Notification that transfer has progressed.
    * @param items Number of files done since the last notification.
    * @param skipped Number of files skipped since the last notification.
    * @param bytes Number of bytes transferred since the last notification.
    */
   public void onTransferProgress(long items, long skipped, long bytes) throws ServerClient.ExNotConnected, IOException;

   /**
    * Notification that transfer has completed.
    */
   public void onTransferComplete() throws ServerClient.ExNotConnected, IOException;

}
