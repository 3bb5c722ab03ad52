/*
 * Writes the relock outcome into the owning lock's locked flag; a null result counts as not
 * locked, after which renew returns false.
 */
package app.asset;

class RelockCallback implements CompletionCallback {
	
	final AssetSessionLock owner;
	
	RelockCallback(AssetSessionLock owner) {
		this.owner=owner;
	}
	
	public void onRelock(Boolean b) {
		if (b==null) {
			owner.locked=false;
		} else {
			owner.locked=b.booleanValue();
		}
	}
	
	@Override
	public void onResult(Object result) {
		onRelock((Boolean)result);
	}
}
