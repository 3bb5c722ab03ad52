/*
 * UI-thread step that removes the handler's asset from the handler's content target.
 */
package app.asset;

class ResolveRetryAction implements Task2 {
    final ResolveErrorHandler handler;

    ResolveRetryAction(ResolveErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.callback.removeContent(handler.asset);
    }
}
