/*
 * Adapts a CompletionListener, which takes no value, to CompletionCallback by calling onComplete
 * when a result arrives.
 */
package app.asset;

public class CompletionAdapter implements CompletionCallback {

    final CompletionListener listener;
    
    public CompletionAdapter(CompletionListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onResult(Object result) {
        // The Void cast succeeds only for null; a non-null result throws ClassCastException.
        this.onComplete((Void)result);

    }

    public void onComplete(Void result) {
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }

}
