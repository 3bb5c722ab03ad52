/*
 * On the UI thread, removes the error handler's shareable from the content held by the handler's
 * callback.
 */
package app.asset;

class CancelRunnable implements Task2 {
   final ResolveErrorHandler3 errorHandler;

    CancelRunnable(ResolveErrorHandler3 resolveErrorHandler) {
        this.errorHandler = resolveErrorHandler;
    }

    @Override
    public void run() {
        this.errorHandler.callback.removeContent(this.errorHandler.shareable);
    }
}
