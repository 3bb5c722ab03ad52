package app.asset;

/**
 * Tells the pane's listeners that the form has been edited.
 */
class FormChangeForwarder implements ActionListener {

    final TranscoderOptionsPane owner;

    FormChangeForwarder(TranscoderOptionsPane owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.changeListeners.fire();
    }
}
