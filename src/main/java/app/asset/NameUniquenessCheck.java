/*
 * Change handler for the name field that checks whether a collection already exists at the parent
 * path plus the typed name.
 */
package app.asset;

/** Checks that the user-supplied collection name is unique within the
 * parent collection.
 *
 */
class NameUniquenessCheck implements FormEventHandler {
    final CollectionEditor owner;

    NameUniquenessCheck(CollectionEditor editor) {
        this.owner = editor;
    }

    @Override
    public void handle(FormField field, StatusListener callback) {
        String collNameNew = field.getStringValue();

        // A value equal to the field's default clears any status message without querying the
        // server.
        if (ValueUtil.equal(collNameNew, owner.nameField.getDefaultValue())) {
            callback.clear();
            return;
        }

        // Both outstanding checks are cancelled, so only the result for the newest name updates
        // the status.
        owner.cancelPendingChecks();

        if (owner.pendingNameCheck != null) {
            owner.pendingNameCheck.cancel();
            owner.pendingNameCheck = null;
        }

        // Same path rule as checkNameAvailable, e.g. "/a" and "x" give "/a/x"; UniqueNameCallback
        // reports the result to the status listener.
        String path = (owner.collection == null) ? collNameNew : owner.collection.getPath() + "/" + collNameNew;
        owner.pendingNameCheck = Namespace.checkExists(path, new UniqueNameCallback(this, callback));
    }
}
