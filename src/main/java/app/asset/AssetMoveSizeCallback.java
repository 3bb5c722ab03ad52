package app.asset;

/**
 * Receives the size of the move and asks for confirmation.
 */
class AssetMoveSizeCallback implements ByteListener
{
    final AssetQueryBuilder source;
    final CollectionMoveHandler2 owner;

    AssetMoveSizeCallback(CollectionMoveHandler2 parent, AssetQueryBuilder s)
    {
        owner = parent;
        source = s;
    }

    @Override
    public void onBytes(long size)
    {
        // Asks for confirmation once the total move size is known.
        owner.confirmMoveResults(source.buildQuery(true),size);
    }
}
