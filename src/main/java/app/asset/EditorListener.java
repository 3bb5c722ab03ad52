/*
 * Forwards each editor validation change to the panel's validationListeners, so listeners added
 * through addListener are notified.
 */
package app.asset;

class EditorListener implements Callback4 {
    final MetadataEditorPanel owner;

    EditorListener(MetadataEditorPanel panel) {
        owner = panel;
 }

    @Override
    public void run() {
        owner.validationListeners.fire();
 }
}
