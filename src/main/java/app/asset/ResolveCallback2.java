package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.mf.dtype.CiteableId;

import util.IncompleteImplementationException;

/**
 * Handle response from object resolve attempt. 
 */
class ResolveCallback2 implements ValidationHandler
{
  //
  // Members
  //
  final ResultCallback handler;
  /**
   * This is the task returned by resolve, and it is completed or failed here.
   */
  final DeferredResultTask pending;
  final LogSink errorPolicy;
  final String label;
  final String serviceName;
  final String requestXml;
  final int outputCount;
  final NamedObject reference;

  //
  // Constructors
  //

  ResolveCallback2(NamedObject reference, ResultCallback handler, DeferredResultTask pending, 
      LogSink errorPolicy, String label, String serviceName, String requestXml, int outputCount) {
    this.reference = reference;
    this.handler = handler;
    this.pending = pending;
    this.errorPolicy = errorPolicy;
    this.label = label;
    this.serviceName = serviceName;
    this.requestXml = requestXml;
    this.outputCount = outputCount;
  }

  //--<ValidationHandler>-----------------------------------------------------
  //
  // METHOD
  //
  @Override
  public void onResult(XmlElement xe)
    throws HierarchicalId.ExNotHierarchicalId, CiteableId.ExNotCiteableId, 
    IncompleteImplementationException
  {
    // Remove call pending flag
    reference.call = null;
    
    // Validation error
    if (xe == null) { 
      // Notify the handler, if one is specified
      if (handler != null) handler.accept(null);
      // Notify any pending listener
      pending.complete(null);
      // And then deliver any events that arrived while processing
      reference.flushPending();
      // On validation failure the pending task is completed with no value, as the handler is.
      return;
    }

    // Unpack message to object representation
    reference.value = reference.parseResult(xe);
    
    // If the object was resolved with a lock then we also need to
    // record the lock token for this object, if available
    if (reference.lockToken != null) {
      // A token exists only when a lock was requested, and locking without a page source still
      // marks the object locked.
      if (reference.supportsLocking()) {
        PageSource token = reference.createLockToken(xe);
        reference.lockToken.lock(token);
      } else {
        reference.lockToken.lock(null);
      }
    }
    
    // Notify the handler, if one is specified
    if (handler != null) handler.accept(reference.value);
    // Notify any pending listener
    pending.complete(reference.value);
    // And then deliver any events that arrived while processing
    reference.flushPending();
  }

  //
  // METHOD onError
  //
  @Override
  public boolean onError(Throwable cause) {
    // When the policy accepts the error, the task fails with the flag false rather than the plain
    // fail path.
    if (errorPolicy != null && errorPolicy.log(label, serviceName, requestXml, outputCount, cause)) {
      pending.failWithFlag(cause, false);
      return true;
    }
    // Otherwise fail the pending task
    pending.fail(cause);
    // The error is always reported as handled, so default error handling never runs for a resolve.
    return true;
  }
}
