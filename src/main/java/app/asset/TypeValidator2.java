/*
 * Validates each change to the Type field with a type.exists call.
 */
package app.asset;

class TypeValidator2 implements FormEventHandler {
    final CollectionEditor2 owner;

    TypeValidator2(CollectionEditor2 owner) {
        this.owner = owner;
    }

    @Override
    public void handle(FormField field, StatusListener status) {
        String n = (String) field.getValue();
        // A blank type clears the status and makes no call.
        if (Strings.isBlank(n)) {
            status.clear();
            return;
        }
        // Unlike the name checks, these calls are not tracked or cancelled, so each edit sends
        // one.
        ServiceCall call = new Service("type.exists").newCall();
        ArgWriter w = new ArgWriter();
        w.add("type", n);
        call.invokeWith(w.document(), new TypeValidationCallback2(this, status, n));
    }
}
