/*
 * Attached to each member of a FutureGroup; every member result or error counts that member as
 * done.
 */
package app.asset;

class GroupMemberListener implements FutureListener {
	
	final FutureGroup group;
	
	GroupMemberListener(FutureGroup group) {
		this.group = group;
	}

	@Override
	public void onResult(Object result) {
		
		group.onMemberDone();
	}

	@Override
	public boolean onError(Throwable error) {
		
		// Only the first error is kept. Returning false leaves the error unhandled, so Future may
		// still report it.
		if (group.firstError == null) // only keep the first
			group.firstError = error;
		group.onMemberDone();
		return false;
	}
}
