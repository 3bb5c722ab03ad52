/*
 * Receives the result of onFormChanged's existence check; it clears the pending check and fires
 * the form's actions only when the name is free.
 */
package app.asset;

class ShareNameCheckCallback implements CompletionCallback {
	final CollectionForm owner;

	ShareNameCheckCallback(CollectionForm owner) {
		this.owner = owner;
	}

	public void onResult(Boolean taken) {
		owner.nameCheck = null;
		if (!taken) {
			owner.fireActions();
		}
	}

	@Override
	public void onResult(Object o) {
		onResult((Boolean) o);
	}
}
