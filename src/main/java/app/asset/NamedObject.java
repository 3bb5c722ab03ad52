package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.mf.dtype.CiteableId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.IncompleteImplementationException;

/**
 * Abstract reference to an object on the server.  The value is resolved
 * asynchronously and cached once available.
 */
public abstract class NamedObject {

  /**
   * ACCEPT_ALL treats every error as handled, while CHECK_ERRORS handles only not found errors.
   */
  public final static LogSink ACCEPT_ALL = new AcceptAllErrors();
  public final static LogSink CHECK_ERRORS = new CheckedErrors();
    
  Object value = null;
  RequestTask call = null;
  LockToken lockToken = null;
  /**
   * Requests that arrive while a call is outstanding queue here and are replayed by flushPending
   * once the call finishes.
   */
  private List pending = null;
  private List outputs;
  
  public NamedObject() {
  }

  public NamedObject(Object value) {
    this.value = value;
  }

  public boolean hasValue() {
    if (value == null) {
      return false;
    }
    return true;
  }

  public boolean needsFetch()
  {
    return needsFetch(false);
  }

  /**
   * A cached value is not enough for a locked fetch unless this reference holds the lock.
   */
  public boolean needsFetch(boolean needsLock)
  {
    // fetch if you dont have one
    if (!hasValue()) return true;

    // fetch if locking and not locked by us
    if (needsLock && (lockToken==null || !lockToken.isLocked())) return true;

    // otherwise, fetch not needed
    return false;
  }

  public Object getValue() {
    return value;
  }

  public Future createTask() {
    return new ObjectResolveTask(this);
  }

  public DeferredResultTask resolve() {
    return resolve(null);
  }
  
  public DeferredResultTask resolve(ResultCallback handler) {
    return resolveInternal(false, handler, null);
  }

  public DeferredResultTask resolve(ResultCallback handler, LogSink policy) {
    return resolveInternal(false, handler, policy);
  }

  public DeferredResultTask resolveRefresh(ResultCallback handler, LogSink policy) {
    return resolveInternal(true, handler, policy);
  }

  protected DeferredResultTask resolveInternal(boolean lock, ResultCallback handler, LogSink policy) {
    return resolveWith(null, lock, handler, policy);
  }

  /**
   * Queued requests pass their existing task back in, so callers keep the same DeferredResultTask
   * across the replay.
   */
  private synchronized DeferredResultTask resolveWith(DeferredResultTask task, boolean lock, ResultCallback handler, LogSink policy) {
    // A call is outstanding
    if (call != null) {
      // Queue a new event to resolve the object once the current action
      // has completed
      if (pending == null) pending = new ArrayList(2);
      // The bundle records the lock flag, the handler and the error policy so the request can be
      // replayed exactly later.
      ListenerBundle bundle = new ListenerBundle(lock, handler, policy);
      pending.add(bundle);
      DeferredResultTask result = (task == null) ? new DeferredResultTask(this, bundle) : task;
      bundle.setTask(result);
      // Only a replayed task is notified here, because a new task already holds its bundle.
      if (task != null) result.setPendingEntry(bundle);
      return result;
    }
        
    // Create locking token if needed
    if (lock) {
      if (lockToken == null) {
        lockToken = new LockToken();
      }
      // Requesting a lock that is not yet held throws away the cached value so it is fetched again
      // under the lock.
      if (!lockToken.isLocked()) {
        value = null;
      }
    }
    
    // Deliver by in-place callback, if appropriate
    if (value != null) {
      if (task == null) task = new DeferredResultTask(this, null);
      if (handler != null) {
        // The cached value is delivered synchronously, so the handler runs before resolve returns.
        handler.accept(value);
      }
      task.complete(value);
      return task;
    }
    
    // Cancel any prior request to resolve the object
    cancel();
    
    // Create the argument list
    ArgWriter w = SessionManager.newRequest();
    // Locked arguments are used only when locking is supported; otherwise a lock request sends
    // plain arguments.
    if (lock && lockToken != null && supportsLocking()) {
      buildLockedArgs(w, true);
    } else {
      buildArgs(w);
    }

    if (task == null) task = new DeferredResultTask(this, null);
    // The label, service and arguments are captured for error reporting through the LogSink
    // policy.
    String requestName = "Resolving " + typeName() + " " +  identity();
    String serviceName = describeService();
    int outputCount = outputCount();
    // Create a request for the object information
    call = new RequestTask(serviceName);
    String serviceArgs = w.build();
    call.setArgs(serviceArgs);

    // only a single output is supported
    if (outputCount() > 1) {
      // The check is made after the request is built but before it is submitted, so nothing is
      // sent for more than one output.
      IncompleteImplementationException.raise("Multiple outputs not implemented");
    }
    
    // Annotate call with any outputs
    if (outputCount() == 1) {
      // The one output list receives the call output.
      call.setOutput((ArgumentList) getOutputs().get(0));
    }

    // create the handler.
    ValidationHandler validation = new ResolveCallback2(this, handler, task, policy, 
        requestName, serviceName, serviceArgs, outputCount);

    // submit the call
    call.setResultHandler(validation);
    call.submit();
    
    // Return the deferred result task
    return task;
  }
  
  /**
   * The list is detached first, so re-queued requests go into a fresh list instead of the one
   * being iterated.
   */
  synchronized void flushPending() {
    if (pending != null) {
      List callbacks = pending;
      pending = null;
      Iterator i = callbacks.iterator();
      while (i.hasNext()) {
        ListenerBundle bundle = (ListenerBundle)i.next();
        // Each replay may complete from the cache or start a new call that queues the rest again.
        resolveWith(bundle.getTask(), bundle.isLock(), bundle.getCallback(), bundle.getErrorHandler());
      }
    }
  }
  
  //
  // ACCESSORS
  //

  protected List getOutputs() {
    return outputs;
  }

  public LockToken getLockToken() {
    return lockToken;
  }

  //
  // Methods
  //

  public void clearValue() {
    value = null;
    // The lock is released and then forgotten, so the next locked resolve creates a fresh token.
    if (lockToken!=null) lockToken.unlock();
    lockToken = null;
  }

  /**
   * Queued handlers receive null, meaning no value, but their deferred tasks are left incomplete.
   */
  public synchronized void cancel() {
    if (call != null) {
      call.cancel();
      call = null;
      if (pending != null) {
        List callbacks = pending;
        pending = null;
        Iterator i = callbacks.iterator();
        while (i.hasNext()) {
          ListenerBundle bundle = (ListenerBundle)i.next();
          if (bundle.getCallback() != null) {
            bundle.getCallback().accept(null);
          }
        }
      }
    }
  }

  /**
   * A null task means the direct caller has withdrawn, and the call is cancelled only when nobody
   * is queued behind it.
   */
  protected synchronized void removePending(Object task) {
    // If no pending task then nothing to worry about
    if (call == null) return;
    // Removing this task from the pending list
    if (task == null) {
      if (pending == null) {
        call.cancel();
        call = null;
      }
    } else if (pending != null) {
        pending.remove(task);
    }
  }

  public boolean supportsLocking() {
    return false;
  }
  
  /**
   * Return optional request metadata
   */
  protected Metadata createRequest() {
    return null;
  }

  protected abstract void buildArgs(ArgWriter w);

  /**
   * Only required if you want to be able to lock object.  If you can lock the object
   * then you should consider updating createLockToken() to record the token information.
   */
  protected void buildLockedArgs(ArgWriter w, boolean lock) {
    // Reached only when supportsLocking is true and this method is not overridden.
    throw new AssertionError("Object reference " + typeName() + " must implement resolveServiceArgs(w,lock) as it supports locking.");
  }

  /**
   * Return the service to use.
   */
  protected abstract String describeService();

  protected abstract Object parseResult(XmlElement xe)
    throws HierarchicalId.ExNotHierarchicalId, CiteableId.ExNotCiteableId,
      IncompleteImplementationException;

  /**
   * Create the lock token for the reference source.
   */
  protected PageSource createLockToken(XmlElement xe) { 
    // Called after a locked resolve when supportsLocking is true, so locking subclasses must
    // override it.
    throw new AssertionError("Object reference " + typeName() + " must implement instantiateLockToken(xe) for objects that were locked on retrieval.");
  }

  /**
   * The type name of the referenced object, used in messages.
   */
  public abstract String typeName();

  /**
   * The identity of the referenced object, used in messages.
   */
  public abstract String identity();

  /**
   * The name of the referenced object; by default its identity.
   */
  public String getName() {
    return identity();
  }

  /**
   * The title of the referenced object, as dialogs show it: its name.
   */
  public String getTitle() {
    return getName();
  }

  protected int outputCount() {
    // A null outputs list counts as zero outputs.
    if (outputs == null) {
      return 0;
    }
    return outputs.size();
  }
  
  /**
   * Utility method to iterate over list of object references, collecting results and waiting for 
   * all to be completed.
   */
  public static BatchResolver resolveAll(List ref, ListResultListener2 listener) {
    return resolveAll(ref, listener, null);
  }

 /**
  * Utility method to iterate over list of object references, collecting results and waiting for 
  * all to be completed.
  */
  public static BatchResolver resolveAll(List ref, ListResultListener2 listener, LogSink policy) {
    // The second argument is the lock flag; this overload resolves without locking.
    MembersPager pager = new MembersPager(ref, false, listener, policy);
    pager.start();
    return pager;
  }

 /**
  * Utility method to iterate over list of object references, collecting results and waiting for 
  * all to be completed.
  */
  public static BatchResolver resolveAllLocked(List ref, ListResultListener2 listener, LogSink policy) {
    MembersPager pager = new MembersPager(ref, true, listener, policy);
    pager.start();
    return pager;
  }

  /**
   * The resolver decides how each object is resolved, and the listener receives the combined list.
   */
  public static BatchResolver resolveAllWith(List ref, ObjectResolveListener resolver, ListResultListener3 listener) {
    BatchResolver pager = new BatchResolver(ref, resolver, listener);
    pager.start();
    return pager;
  }
}
