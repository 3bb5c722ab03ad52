package app.asset;

/**
 * Revalidates the form whenever the options form reports a change.
 */
class FormChangeListener implements Callback4 {
    final ShareLinkForm owner;

    FormChangeListener(ShareLinkForm owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.updateState();
    }
}
