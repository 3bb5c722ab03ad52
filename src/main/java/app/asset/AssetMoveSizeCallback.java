package app.asset;

/**
 * Receives the size of the move and asks for confirmation.
 */
class AssetMoveSizeCallback implements SizeCallback
{
    final MoveSelection source;
    final CollectionMoveHandler2 owner;

    AssetMoveSizeCallback(CollectionMoveHandler2 parent, MoveSelection s)
    {
        owner = parent;
        source = s;
    }

    @Override
    public void onSizeKnown(long size)
    {
        // Asks for confirmation once the total move size is known.
        owner.confirmMoveResults(source.summary(true),size);
    }
}
