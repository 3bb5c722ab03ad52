/*
 * Live check on the name field. On each change it starts an exists check for the full path and
 * replaces any earlier live or submit-time check; NameCheckCallback2 reports the result through
 * the field status.
 */
package app.asset;

class NameChangeValidator implements FormEventHandler {
    final CollectionEditor2 owner;

    NameChangeValidator(CollectionEditor2 owner) {
        this.owner = owner;
    }

    @Override
    public void handle(FormField field, StatusListener status) {
        String n = field.getStringValue();
        // A name set back to the default clears the status and starts no check.
        if (ValueUtil.equal(n, owner.nameField.getDefaultValue())) {
            status.clear();
            return;
        }
        // The submit-time check is dropped too, because the name it checked has changed.
        owner.cancelNameCheck();

        // Only the latest edit's check stays pending.
        if (owner.liveNameCheckRequest != null) {
            owner.liveNameCheckRequest.cancel();
            owner.liveNameCheckRequest = null;
        }

        String name = owner.parent == null ? n : owner.parent.getPath() + "/" + n;
        owner.liveNameCheckRequest = CollectionAsset.checkExists(name, new NameCheckCallback2(this, status));
    }
}
