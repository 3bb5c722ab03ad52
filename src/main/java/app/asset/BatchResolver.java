package app.asset;

import java.util.Iterator;
import java.util.List;

/**
 * Fetch collection of objects, applying the given callback
 * for each object in turn is it resolves to a value and checking
 * for completion. 
 */
public class BatchResolver {	
	/**
	 * The refs keep their order, and the results are collected in the same order.
	 */
	List refs;
	int completed;
	boolean aborted;
	private ObjectResolveListener resolver;
	ListResultListener3 listener;

  public BatchResolver(List refs, ObjectResolveListener resolver, ListResultListener3 listener) {
    this.refs = refs;
    this.resolver = resolver;
    this.completed = 0;
    this.aborted = false;
    this.listener = listener;
  }

  public void start() {
    // All objects are started at once, and an empty list never calls the listener.
    for (Iterator i = refs.iterator(); i.hasNext(); ) {
      NamedObject ref = (NamedObject)i.next();
      resolver.onObject(ref, new BatchCompletion(this));
    }
  }
}
