package app.asset;

/**
 * Relays editor changes to the panel's listeners.
 */
class EditorListener implements Callback4 {
    final MetadataEditorPanel p;

    EditorListener(MetadataEditorPanel panel) {
        p = panel;
 }

    @Override
    public void run() {
        p.listeners3.fire();
 }
}
