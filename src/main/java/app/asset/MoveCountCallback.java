package app.asset;

/**
 * Feeds the server-side match count into the move confirmation.
 */
class MoveCountCallback implements CountCallback {
	MoveCountCallback(CollectionMoveHandler collectionMoveHandler, QueryExpression acs) {
		owner = collectionMoveHandler;
		dialog = acs;
	}

	@Override
	public void onCount(long counted) {
		// The query is built only now, after counting, so it is the same expression that was
		// counted.
		owner.confirmMoveCount(dialog.build(true), counted);
	}

	final QueryExpression dialog;
	final CollectionMoveHandler owner;
}
