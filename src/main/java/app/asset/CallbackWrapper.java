package app.asset;

/**
 * <p> Wraps a callback: every non-null result triggers an event pump before the result is passed on to the wrapped
 * callback, if there is one. </p>
 */
public class CallbackWrapper implements CompletionCallback {

    /**
     * The internal reference to the callback being wrapped. This may be null.
     */
    private CompletionCallback next;

    /**
     * <p> Default constructor. This constructor wraps no callback. </p>
     */
    public CallbackWrapper() {
        this(null);
    }

    /**
     * <p> Wraps the supplied callback. </p>
     *
     * @param _next Optional callback that receives every result. This can be null.
     */
    public CallbackWrapper(CompletionCallback _next) {
        this.next = _next;
    }

    /**
     * Pumps events for a non-null result, then forwards the result to the wrapped callback.
     */
    @Override
    public void onResult(Object carry) {
        // Events are pumped only for non-null results; a null result is still passed on.
        if (carry != null) {
            EventPump.sendSelections();
        }
        // With no wrapped callback, only the event pump side effect remains.
        if (next != null) {
            next.onResult(carry);
        }
    }
}
