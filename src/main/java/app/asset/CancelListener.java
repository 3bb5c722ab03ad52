/*
 * Validation listener on CollectionEditor2's form; any validation event cancels the pending
 * submit-time name check and clears its handle.
 */
package app.asset;

class CancelListener implements ActionListener {
    final CollectionEditor2 owner;

    CancelListener(CollectionEditor2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.nameCheckRequest != null) {
            owner.nameCheckRequest.cancel();
            owner.nameCheckRequest = null;
        }
    }
}
