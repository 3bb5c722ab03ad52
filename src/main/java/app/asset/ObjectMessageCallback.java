package app.asset;

import util.IncompleteImplementationException;

/**
 * Handles the reply for AsyncTask, clearing the pending call before anything else so a callback
 * may send again.
 */
class ObjectMessageCallback implements ValidationHandler {
  final AsyncTask message;
  final CompletionCallback callback;
  final LockToken token;

  ObjectMessageCallback(AsyncTask message, CompletionCallback callback, LockToken token)
  {
    this.message = message;
    this.callback = callback;
    this.token = token;
  }

  @Override
  public void onResult(XmlElement xe) {
    // Clear the pending call
    message.call = null;
    
    // validation error
    if (xe == null) {
        // Release the lock
        if (token!=null) token.unlock();
        // notify callback
        if (callback != null) {
            // On validation failure the lock is released before the callback is notified.
            callback.onResult(null);
        }
        return;
    }
    
    // Get the return object
    Object res = message.parseResult(xe);
    
    // outputs are not supported yet
    if (message.outputCount() > 0) {
      // Parsing happens before this check, so a parse error is raised even when outputs would be
      // rejected.
      IncompleteImplementationException.raise("Output not implemented in object message yet.");
    }
    
    // Release the lock
    if (token!=null) token.unlock();

    // Deliver the result
    if (callback != null) {
        // The lock is released before delivery, so the callback sees the object already unlocked.
        callback.onResult(res);
    }
  }

  @Override
  public boolean onError(Throwable cause)
  {
    // leave the default error handling in place
    return false;
  }
}
