/*
 * When run, fires the import pane's change notifier so that its validation listeners are notified.
 */
package app.asset;

class UploadCancelCallback3 implements Callback4 {

	final AssetImportPane owner;

	UploadCancelCallback3(AssetImportPane owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.changeNotifier.fire();
	}
}
