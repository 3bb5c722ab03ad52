/*
 * Finishes a live name check and updates the field status.
 */
package app.asset;

class NameCheckCallback2 implements CompletionCallback {
    final StatusListener status;
    final NameChangeValidator validator;

    NameCheckCallback2(NameChangeValidator validator, StatusListener status) {
        this.validator = validator;
        this.status = status;
    }

    public void onResult(Boolean exists) {
        // Clears the handle so the next edit sees nothing pending.
        validator.owner.liveNameCheckRequest = null;
        // An existing name sets an error message; a free name clears it.
        if (exists) {
            status.setMessage("A collection already exists with that name");
        } else {
            status.clear();
        }
    }

    @Override
    public void onResult(Object o) {
        this.onResult((Boolean)o);
    }
}
