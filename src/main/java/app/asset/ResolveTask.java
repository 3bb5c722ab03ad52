/*
 * Casts the resolved shareable to ShareRequest and posts it to the upload share form on the FX
 * thread.
 */
package app.asset;

class ResolveTask implements Task2 {
    final Shareable shareable;
    final ShareResolver o;

    ResolveTask(ShareResolver resolver, Shareable shareable) {
        o = resolver;
        this.shareable = shareable;
    }

    @Override
    public void run() {
        o.u.postOnFxThread((ShareRequest) shareable);
    }
}
