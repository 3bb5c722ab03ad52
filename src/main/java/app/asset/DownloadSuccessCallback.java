/*
 * Success callback for asset resolve that passes the resolved data to the downloader.
 */
package app.asset;

import javafx.stage.Window;

class DownloadSuccessCallback implements ResultCallback<AssetData> {

  final Window window;
  final AssetDownloader downloader;

  DownloadSuccessCallback(AssetDownloader downloader, Window window) {
    this.downloader = downloader;
    this.window = window;
  }

  @Override
  public void accept(AssetData assetData) {
    // A null result is ignored, and download is not called.
    if (assetData == null) {
      return;
    }
    downloader.download(window, assetData);
  }

}
