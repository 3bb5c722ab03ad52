/*
 * Once the status summary arrives, shows it in the dialog and marks the status as loaded, even for
 * a null summary. It then fires the validation listeners so they see the change.
 */
package app.asset;

class StatusLoadListener extends GuiResultListener<AssetStatusSummary> {
    final SinkTransferDialog dialog;

    StatusLoadListener(SinkTransferDialog dialog) {
        this.dialog = dialog;
 }

    @Override
    public void onGuiResult(AssetStatusSummary assetStatusSummary) {
        dialog.showStatus(assetStatusSummary);
        dialog.statusLoaded = true;
        dialog.validationListeners.fire();
 }
}
