/*
 * Checks the asset form's type field with the type.exists service, and TypeExistsCallback2 sets
 * the status when the reply comes.
 */
package app.asset;

class TypeNameValidator implements FormEventHandler {
    final AssetForm form;

    TypeNameValidator(AssetForm af) {
        this.form = af;
    }

    @Override
    public void handle(FormField gms, StatusListener status) {
        String val = (String) gms.getValue();

        // A blank type is accepted and clears any earlier message, with no service call.
        if (Strings.isBlank(val)) {
            status.clear();
            return;
        }

        ServiceCall call = new Service("type.exists").newCall();

        ArgWriter request = SessionManager.newRequest();
        request.put("type", val);

        call.invokeWith(request.build(), new TypeExistsCallback2(this, status, val));
    }
}
