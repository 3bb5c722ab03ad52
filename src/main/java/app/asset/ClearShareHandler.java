/*
 * Cancels and forgets CollectionForm's pending name-existence check whenever the form reports a
 * validation change.
 */
package app.asset;

class ClearShareHandler implements Callback4 {
	final CollectionForm owner;

	ClearShareHandler(CollectionForm owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.nameCheck != null) {
			owner.nameCheck.cancel();
			owner.nameCheck = null;
		}

	}
}
