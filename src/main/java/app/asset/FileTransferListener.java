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
    * @param nfiles Number of files received so far.
    * @param nbytes Number of bytes received so far.
    * @param time Elapsed time for transfer so far.
    */
   public void onTransferProgress(long nfiles, long nbytes, long time) throws ServerClient.ExNotConnected, IOException;

   /**
    * Notification that transfer has completed.
    */
   public void onTransferComplete() throws ServerClient.ExNotConnected, IOException;

}
