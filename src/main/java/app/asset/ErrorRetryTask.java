/*
 * Removes the failed namespace's content from the error handler's content target.
 */
package app.asset;

class ErrorRetryTask implements Task2 {
    final ResolveErrorHandler2 owner;

    ErrorRetryTask(ResolveErrorHandler2 owner) {
        this.owner=owner;
    }

    @Override
    public void run() {
        owner.listener.removeContent(owner.object);
    }
}
