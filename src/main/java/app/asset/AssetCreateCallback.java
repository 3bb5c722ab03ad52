/*
 * Handles the service response for the upload pane, where a null response means failure and
 * anything else means success. It reports the outcome to the callback and, on success, sends
 * selections and refreshes the pane's asset state. When the pane has no asset yet, it also gives
 * its progress view the new asset, or null.
 */
package app.asset;

import java.util.List;

class AssetCreateCallback implements ServiceHandler {

  final AssetUploadPane owner;

  final ResultCallback2 callback;

  AssetCreateCallback(AssetUploadPane owner, ResultCallback2 callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public Void handle(XmlElement response, List c) {
    if (response == null) {
      callback.onResult(false);
    } else {
      callback.onResult(true);
      EventPump.sendSelections();
      if (owner.asset != null) {
        AssetStateMonitor.refreshFor(owner.asset);
      }
    }
    // A new asset is built only when the pane has none; e.g. a response id of 42 gives new
    // Asset(42).
    if (owner.asset == null && owner.progressView != null) {
      if (response == null) {
        owner.progressView.onEvent(null);
      } else {
        try {
          long id = response.getLong("id");
          Asset asset = new Asset(id);
          owner.progressView.onEvent(asset);
        } catch (Throwable tt) {
          LogHub.reportErrorWithMessage("Creating asset", tt);
          owner.progressView.onEvent(null);
        }
      }
    }
    return null;
  }
}
