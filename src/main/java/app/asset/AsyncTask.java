package app.asset;

import util.IncompleteImplementationException;

/**
 * A template class that implements a request that is sent to the
 * server asynchronously and a later callback when the reply
 * arrives.
 */
public abstract class AsyncTask {
  //
  // Members
  //
  RequestTask call = null;  
  
  /**
   * Send the request and fire the callback when the server
   * responds.
   */
  public AsyncTask send(CompletionCallback callback) {
    // Sending without a lock means the completion callback never unlocks anything.
    return send(null, callback);
  }
  
  public AsyncTask send(LockToken lock, CompletionCallback callback) {
    // cancel any call in progress
    cancel();

    // Build the request
    ArgWriter w = SessionManager.newRequest();
    // Subclass arguments are written before the request is created, so buildArgs must not depend
    // on the call.
    buildArgs(w);

    // submit the request
    call = new RequestTask(serviceName());
    call.setArgs(w.build());
      
    // outputs are not supported yet
    if (outputCount() > 0) {
      // Subclasses that declare outputs fail here, before anything is submitted.
      IncompleteImplementationException.raise("Output not implemented in object message yet.");
    }

    // create the handler.
    ValidationHandler handler = new ObjectMessageCallback(this, callback, lock);
    call.setResultHandler(handler);
    call.submit();
    return this;
  }
  
  //
  // METHOD cancel
  //
  public void cancel() {
    // release the call, if any
    if (call!=null) {
      // A replaced or cancelled call never reaches its callback, because its handler is dropped
      // with the call.
      call.cancel();
      call = null;
    }
  }

  //
  // METHOD buildArgs  (must be overridden !)
  //
  /**
   * Override to add any required service parameters.
   */
  protected abstract void buildArgs(ArgWriter2 w);

  /**
   * Return the service to use.
   */
  protected abstract String serviceName();

  protected int outputCount() {
    return 0;
  }

  /**
   * Convert the reply into the result object.
   */
  protected abstract Object parseResult(XmlElement xe);
}
