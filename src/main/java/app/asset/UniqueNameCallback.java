package app.asset;

/** Handles the callback from a name check. This updates the name field's
 * status according to the result.
 *
 */
class UniqueNameCallback implements CompletionCallback {
    final StatusListener callback;
    final NameUniquenessCheck validator;

    UniqueNameCallback(NameUniquenessCheck nameUniquenessCheck, StatusListener callback) {
        validator = nameUniquenessCheck;
        this.callback = callback;
    }

    /** Called with a true/false result of a check.
     *
     * @param exists True if a duplicate name exists, false otherwise.
     */
    public void onNameChecked(Boolean exists) {
        // The check has finished, so the owner drops its handle before the status is updated.
        validator.owner.pendingNameCheck = null;
        // Unboxing throws if the reply is null.
        if (exists) {
            callback.setMessage("A collection already exists with that name");
        } else {
            callback.clear();
        }
    }

    @Override
    public void onResult(Object exists) {
        onNameChecked((Boolean)exists);
    }
}
