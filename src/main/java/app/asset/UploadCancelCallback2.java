/*
 * When run, fires the upload pane's change notifier so that registered validation listeners are
 * told.
 */
package app.asset;

class UploadCancelCallback2 implements Callback4 {

  final AssetUploadPane owner;

  UploadCancelCallback2(AssetUploadPane owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.changeNotifier.fire();
  }
}
