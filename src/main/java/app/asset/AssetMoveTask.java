/*
 * Runs when the user answers the move confirmation: on a yes it sends an asset.move request for
 * the stored asset id into the handler's target namespace. Any returned task id goes to
 * AssetMoveResultCallback.
 */
package app.asset;

/**
 * Callback on confirmation of move.
 */
class AssetMoveTask implements ResultCallback2
{
    final String assetId;
    final long collectionId;
    final CollectionMoveHandler2 owner;

    AssetMoveTask(CollectionMoveHandler2 parent,String i, long s)
    {
        owner = parent;
        assetId = i;
        collectionId = s;
    }

    @Override
    public void onResult(boolean ok)
    {
        if(ok) {
            ArgWriter args = SessionManager.newRequest();

            // The target is read from the handler when the user confirms, not when this task is
            // built.
            args.put("namespace",owner.targetCollection.getName());

            AssetQuery query =
                new AssetQuery(assetId,
                    "asset.move",args.build());

            query.setStopOnError(false);

            query.execute(
                new AssetMoveResultCallback(this));
        }
    }
}
