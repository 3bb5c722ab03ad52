package app.asset;

/**
 * Builds the transcode pane once the descriptor result arrives on the GUI thread, and forwards its
 * changes.
 */
class TranscodeListener extends GuiResultListener {
    final SinkTransferDialog o;

    TranscodeListener(SinkTransferDialog dialog) {
        o = dialog;
 }

    @Override
    public void onGuiResult(Object r) {
        o.transcodeList = new TranscodeSelectorPane((TranscodeMap) r);
        o.transcodeBox.getChildren().add(o.transcodeList);
        o.transcodeList.addChangeListener(new TranscodeChangeListener(this));
 }
}
