package app.asset;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A group (i.e. collection) of futures. The group arrives once every member future
 * has completed; its result is the group itself, and getResults() returns the
 * members' results. If any member fails, the group fails with the first error.
 */
public class FutureGroup extends AbstractFuture {
	
	private Collection futures;
	private int completedCount;
	Throwable firstError;

	public FutureGroup(Future...futures) {
		
		this(CollectionUtils.asList(futures));
	}	

	public FutureGroup(Collection futures){

		this.futures = futures;
		// An empty group arrives at once with itself as its result, since no member will ever call
		// back.
		if (this.futures.size() == 0) {
			setResult(this); 
		}
		else {
			try {
				Iterator futuresIt = futures.iterator();
				while (futuresIt.hasNext()) {
					Future future = (Future) futuresIt.next();
					future.addListenerInternal(new GroupMemberListener(this));
				}
			} catch (Throwable t) {
				// If attaching a listener throws, the group fails at once; members already
				// attached may still call back later.
				setError(t);
			}
		}
	}
	
	synchronized void onMemberDone() {
		// The group settles only when every member has reported, error or not; firstError then
		// decides the outcome.
		if (++completedCount == futures.size()) {
			if (firstError != null) {
				setError(firstError);
			}
			else {
				setResult(this);
			}
		}
	}
	
	public synchronized List getResults() {
		
		// Throws if any member has not arrived or has failed.
		return CollectionUtils3.map(futures, new ResultExtractor(this));
	}
	
	@Override
	protected synchronized void start() {
		
		Iterator futureIt = futures.iterator();
		while (futureIt.hasNext()) {
			((Future)futureIt.next()).root().go();
		}
	}
}
