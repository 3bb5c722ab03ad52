package app.asset;

/**
 * Sets statusLoaded after showing the summary, then fires, so validation re-runs with the status
 * present.
 */
class StatusLoadListener extends GuiResultListener<AssetStatusSummary> {
    final SinkTransferDialog d;

    StatusLoadListener(SinkTransferDialog dialog) {
        d = dialog;
 }

    @Override
    public void onGuiResult(AssetStatusSummary assetStatusSummary) {
        d.showStatus(assetStatusSummary);
        d.statusLoaded = true;
        d.validationListeners.fire();
 }
}
