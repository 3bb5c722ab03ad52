/*
 * Clears the owning lock's locked flag on any unlock result, so release and renew then do nothing.
 */
package app.asset;

class UnlockCallback implements CompletionCallback {
	
	final AssetSessionLock owner;
	
	UnlockCallback(AssetSessionLock owner) {
		this.owner=owner;
	}
	
	public void onUnlock(Placeholder2 i) {
		owner.locked=false;
	}
	
	@Override
	public void onResult(Object result) {
		onUnlock((Placeholder2)result);
	}
}
