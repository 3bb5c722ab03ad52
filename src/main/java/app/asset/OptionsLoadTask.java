/*
 * Task that shows the options form for one chosen target type on the pane it was created for.
 */
package app.asset;

class OptionsLoadTask implements Task2 {

    final MimeType targetType;
    final TranscoderOptionsPane owner;

    OptionsLoadTask(TranscoderOptionsPane owner, MimeType targetType) {
        this.owner = owner;
        this.targetType = targetType;
    }

    @Override
    public void run() {
        owner.showOptions(targetType);
    }
}
