/*
 * Shows the options pane for each source type selected in the list; deselection does nothing, so
 * the last pane stays visible.
 */
package app.asset;

class TypeSelectionListener implements DialogListener {

    final TranscodeSelectorPane owner;

    TypeSelectionListener(TranscodeSelectorPane owner) {
        this.owner = owner;
    }

    public void onSelect(MimeType mimeType) {
        owner.selectType(mimeType);
    }

    public void onDeselect(MimeType mimeType) {

    }

    @Override
    public void onRowDeselected(Object o) {
        onDeselect((MimeType) o);
    }

    @Override
    public void onRowSelected(Object o) {
        onSelect((MimeType) o);
    }
}
