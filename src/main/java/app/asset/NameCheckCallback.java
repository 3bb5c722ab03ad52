/*
 * Receives the result of NameValidator's existence check. It clears the pending task on the form,
 * then shows a field message when the name is taken and clears the message otherwise.
 */
package app.asset;

class NameCheckCallback implements CompletionCallback {
	final StatusListener validation;
	final NameValidator owner;

	NameCheckCallback(NameValidator owner, StatusListener validation) {
		this.owner = owner;
		this.validation = validation;
	}

	/**
	 * A null result would fail to unbox in the if.
	 */
	public void onResult(Boolean taken) {
		owner.owner.nameCheckTask = null;
		if (taken) {
			validation.setMessage("A collection already exists with that name");
		} else {
			validation.clear();
		}
	}

	@Override
	public void onResult(Object o) {
		onResult((Boolean) o);
	}
}
