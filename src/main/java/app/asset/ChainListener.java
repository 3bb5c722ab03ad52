package app.asset;

class ChainListener implements FutureListener {

	final Future target;
	final Future source;
	final Future owner;
	
	ChainListener(Future owner, Future target, Future source) {

		this.owner  = owner;
		this.target = target;
		this.source = source;
	}

	@Override
	public void onResult(Object value) {

		try {
			// Start the next future
			target.startIfFuture();
			
		} catch (Throwable t) {
			// A start failure goes to the owner's listeners first, then to the source's chain.
			if (!owner.notifyError(t))
				// It wasn't already notified so as a last resort
				// try to get the future it was called from to notify.
				source.notifyError(t);
		}
	}

	@Override
	public boolean onError(Throwable e) {

		// pass it through to the source
		return source.notifyError(e);
	}
}
