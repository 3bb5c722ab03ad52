/*
 * On confirmation, runs asset.move over the assets matched by the query, with the owning
 * collection's id as the "to" target, and monitors the job that results.
 */
package app.asset;

class MoveQueryConfirm implements ResultCallback2 {

	MoveQueryConfirm(CollectionMoveHandler collectionMoveHandler, String q, long count) {
		owner = collectionMoveHandler;
		query = q;
		this.count = count;
	}

	@Override
	public void onResult(boolean result) {
		if (result) {
			ArgWriter sw = new ArgWriter();
			sw.add("to", owner.collection.getId());
			AssetQuery query = new AssetQuery(this.query, "asset.move", sw.toArgs());
			// A failure on one asset does not stop the move of the rest.
			query.setStopOnError(false);
			query.execute(new MoveJobCallback(this));
		}
	}

	final CollectionMoveHandler owner;
	final String query;
	final long count;
}
