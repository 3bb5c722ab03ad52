package app.asset;

/** Handles the result of the existence check run by
 * {@link CollectionEditor#checkNameAvailable}.
 *
 */
class ParentCheckCallback implements CompletionCallback {
    final CollectionEditor owner;

    ParentCheckCallback(CollectionEditor editor) {
        this.owner = editor;
    }

    /** Called with a true/false result of a check.
     *
     * @param exists True if a collection with the name exists, false otherwise.
     */
    public void onParentChecked(Boolean exists) {
        // The handle is cleared first, so a later cancel does not touch a finished task.
        owner.pendingParentCheck = null;
        if (!exists) {
            owner.fireActions();
        }
    }

    @Override
    public void onResult(Object exists) {
        onParentChecked((Boolean)exists);
    }
}
