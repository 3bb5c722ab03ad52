/*
 * Dialog that supplies an AssetDownloadForm for the given asset together with the passed list.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public class DownloadAssetDialog extends Dialog2 {
  private List assets;
  private Namespace namespace;

  public DownloadAssetDialog(
      Window window,
      AssetData assetData,
      List list) {
    super("Asset", null, window, 0, 0);
    // The dialog's own asset is wrapped as an Asset and appended to the passed list.
    this.assets = CollectionUtils.appendItem(list, new Asset(assetData));
  }

  @Override
  public void attach(NodeProviderConsumer consumer) {
    // Without a namespace the form is built from the asset list; with a namespace it sums that
    // namespace instead.
    if (namespace == null) {
      consumer.accept(new AssetDownloadForm(this.getWindow(), assets));
    } else {
      consumer.accept(new AssetDownloadForm(this.getWindow(), namespace));
    }
  }

  @Override
  public String getTitle() {
    return "Download";
  }

  @Override
  public boolean isResizable() {
    return true;
  }

  @Override
  public int getWidth() {
    return 500;
  }

  @Override
  public int getHeight() {
    return 280;
  }
}
