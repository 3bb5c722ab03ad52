package app.asset;

// Wrap an xcallback so that the caller can tell if the save was successful
public class AssetSaveCallback extends CallbackWrapper {
  // ----------------------------------------------------------------------
  // Fields
  // ----------------------------------------------------------------------
  private Asset asset;
  private ResultCallback2 listener;

  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------
  public AssetSaveCallback(Asset asset, ResultCallback2 listener) {
    this.asset = asset;
    this.listener = listener;
  }

  // ----------------------------------------------------------------------
  // Implementation of CallbackWrapper
  // ----------------------------------------------------------------------
  @Override
  public void onResult(Object data) {
    if (data==null) {
      // The save wasn't successful
      if (listener!=null) {
        listener.onResult(false);
      }

    } else {
      // The save was successful
      if (listener!=null) {
        listener.onResult(true);
      }

      AssetStateMonitor.refreshFor(asset);
    }

    // Data is forwarded after the listener runs, even when the save failed.
    super.onResult(data);
  }
}
