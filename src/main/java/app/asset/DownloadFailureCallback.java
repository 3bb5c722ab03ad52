/*
 * Failure callback given to asset resolve that undoes the wait cursor whatever error is reported.
 */
package app.asset;

import javafx.scene.Cursor;
import javafx.stage.Window;

class DownloadFailureCallback implements LogSink {

  final Window window;
  final AssetDownloader downloader;

  DownloadFailureCallback(AssetDownloader downloader, Window window) {
    this.downloader = downloader;
    this.window = window;
  }

  @Override
  public boolean log(
      String app, String subsystem, String type, int level, Throwable error) {

	  // No download is tried on this path; the only effect is clearing the wait cursor set at
	  // start.
	  downloader.setCursor(window, Cursor.DEFAULT);
    return false;
  }
}
