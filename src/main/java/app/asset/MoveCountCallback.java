/*
 * Receives the match count from AssetQueryBuilder.count and passes it, with the built query text,
 * to confirmMoveCount.
 */
package app.asset;

class MoveCountCallback implements ByteListener {
	MoveCountCallback(CollectionMoveHandler collectionMoveHandler, AssetQueryBuilder acs) {
		owner = collectionMoveHandler;
		dialog = acs;
	}

	@Override
	public void onBytes(long counted) {
		owner.confirmMoveCount(dialog.buildQuery(true), counted);
	}

	final AssetQueryBuilder dialog;
	final CollectionMoveHandler owner;
}
