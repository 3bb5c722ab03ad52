/*
 * Downloads an asset's content into the user's Downloads folder. start builds an instance that
 * sets a wait cursor and resolves the asset asynchronously. On success, download restores the
 * cursor and queues a download task, but only for content that is non-empty and immediately
 * downloadable. On failure, only the cursor is reset.
 */
package app.asset;

import arc.mf.client.agent.modules.asset.AssetDownloadTask;
import arc.mf.model.asset.AssetContent;
import arc.mf.model.asset.task.AssetDownloadControls;

import java.io.File;

import javafx.scene.Cursor;
import javafx.stage.Window;

public class AssetDownloader {

  /**
   * Built from the user.home system property; e.g. a home of /home/u gives /home/u/Downloads on
   * Unix.
   */
  private static final String DOWNLOAD_DIR =
      System.getProperty("user.home") + File.separator + "Downloads";

  private AssetDownloader(Window window, Asset asset) {
    setCursor(window, Cursor.WAIT);
    asset.resolve(new DownloadSuccessCallback(this, window), new DownloadFailureCallback(this, window));
  }
  
  void setCursor(Window window, Cursor cursor) {
	    // Posted through UiThread.runLater, so the scene cursor is changed on the UI thread
	    // whichever thread calls this.
	    UiThread.runLater(new CursorUpdateRunnable(this, window, cursor));
   }

  public static void start(Window window, Asset asset) {
    // The constructor starts the whole process; the instance is held only by the callbacks it
    // hands to resolve.
    new AssetDownloader(window, asset);
  }

  void download(Window window, AssetData assetData) {
	setCursor(window, Cursor.DEFAULT);
    AssetContent content = assetData.getContent();
    // Content that is missing, has size 0, or is not in an immediately downloadable state is
    // skipped quietly, after the cursor has been reset.
    if (content != null && content.getSize() != 0
        && content.getAttributes().getState().immediatelyDownloadable()) {
      startDownload(window, assetData, true);
    }
  }

  private void startDownload(Window window, AssetData assetData, boolean open) {

    AssetDownloadControls controls = new AssetDownloadControls();
    // open becomes the immediate flag; the only call shown passes true.
    controls.setImmediate(open);

    // The cache key is built from the asset's id, version, content id and name.
    CacheEntryKey key = new CacheEntryKey(assetData.getAssetNumber(), assetData.getVersion(), assetData.getContent().getId(), false, assetData.getAssetName());

    AssetDownloadTask task = new AssetDownloadTask(
        CollectionUtils.appendItem(null, key),
        controls,
        new FileLocalFile(DOWNLOAD_DIR)
    );

    // The observer is attached before start, so it is in place for the task's first notifications.
    task.addObserver(new AssetDownloadHandler(this, task));
    task.start();

    // The started task is also submitted to the transfer queue.
    TransferQueue.submit(task);
  }

  void openFile(File file) {
	OpenFileTask openTask = new OpenFileTask(this, file);
    new Thread(openTask).start();    
  }
}
