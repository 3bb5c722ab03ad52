/*
 * When run, fires the upload pane's change notifier, so listeners added through
 * addValidationListener are called.
 */
package app.asset;

class UploadCancelCallback implements Callback4 {

  final AssetUploadPane owner;

  UploadCancelCallback(AssetUploadPane owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.changeNotifier.fire();
  }
}
