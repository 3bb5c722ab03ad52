/*
 * Forwards each metadata editor change to all of CollectionForm's metadata change listeners.
 */
package app.asset;

class MetaChangeHandler implements Callback4 {
	final CollectionForm owner;

	MetaChangeHandler(CollectionForm owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.metaChangeListeners.fire();
	}
}
