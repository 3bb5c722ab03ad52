/*
 * When the transcode descriptor arrives, builds the selector pane from the TranscodeMap result and
 * adds it to the dialog. It then listens for selection changes.
 */
package app.asset;

class TranscodeListener extends GuiResultListener {
    final SinkTransferDialog dialog;

    TranscodeListener(SinkTransferDialog dialog) {
        this.dialog = dialog;
 }

    @Override
    public void onGuiResult(Object r) {
        dialog.transcodeList = new TranscodeSelectorPane((TranscodeMap) r);
        dialog.transcodeBox.getChildren().add(dialog.transcodeList);
        dialog.transcodeList.addChangeListener(new TranscodeChangeListener(this));
 }
}
