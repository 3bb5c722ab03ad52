/*
 * Reports a name clash on the status listener when the existence check returns true, and clears
 * the status when it returns false.
 */
package app.asset;

class AssetExistsCallback implements CompletionCallback {
        final StatusListener status;
        final AssetNameValidator validator;

        AssetExistsCallback(AssetNameValidator validator, StatusListener st) {
        this.validator = validator;
        status = st;
        }

        public void onResult(Boolean resp) {
            if (resp) {
                status.setMessage("An asset already exists with that name");
            } else {
                status.clear();
            }
        }

    @Override
    public void onResult(Object resp) {
        // The untyped result must be a Boolean; a null would fail when unboxed in the typed
        // overload.
        onResult((Boolean) resp);
    }
}
