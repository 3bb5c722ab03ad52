/*
 * Passes validation changes from the wrapped editor to the wrapper's own run.
 */
package app.asset;

class MetadataEditorChangeListener implements Callback4 {
    final MetadataEditorWrapper owner;

    MetadataEditorChangeListener(MetadataEditorWrapper wrapper) {
        owner = wrapper;
    }

    @Override
    public void run() {
        owner.run();
    }
}
