/*
 * Receives the token service's definition after createLink and adds the
 * grant-caller-transient-roles flag only when the server declares that argument and a namespace is
 * being shared. It then builds the request and makes the token call, with TokenReplyHandler
 * handling the reply.
 */
package app.asset;

class ShareRequestCallback implements ResultListener {
    final ShareLinkForm owner;
    final ArgWriter request;
    final String format;
    final int level;

    ShareRequestCallback(ShareLinkForm owner, ArgWriter request, String format, int level) {
        this.owner = owner;
        this.request = request;
        this.format = format;
        this.level = level;
    }

    public void onReply(ServiceDefinition2 sdef) {
        // Checking the definition first means the flag is sent only to servers whose service
        // accepts it.
        boolean expandable = sdef.hasArgument("element[@name='grant-caller-transient-roles']");
        if (expandable && this.owner.namespace != null) {
            request.addFlag("grant-caller-transient-roles", true);
        }
        ShareLinkForm.serviceRef.newCall(request.build(), new TokenReplyHandler(
                this)).invoke();
    }

    @Override
    public void onResult(Object result) {
        onReply((ServiceDefinition2) result);
    }
}
