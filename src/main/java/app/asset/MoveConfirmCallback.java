/*
 * Handles the answer to the move confirmation dialog: on confirm, it adds the dragged assets to
 * the target collection; a cancel does nothing.
 */
package app.asset;

import java.util.List;

class MoveConfirmCallback implements ResultCallback2 {

	final List assets;
	final CollectionMoveHandler owner;

	MoveConfirmCallback(CollectionMoveHandler collectionMoveHandler, List assets) {
		owner = collectionMoveHandler;
		this.assets = assets;
	}

	@Override
	public void onResult(boolean result) {
		if (result) {
			owner.collection.addAssets(assets, true, null);
		}
	}
}
