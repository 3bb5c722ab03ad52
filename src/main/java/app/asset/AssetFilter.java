/*
 * Accepts an object only when it is an AssetInfo2 instance; any other object, including null, is
 * rejected.
 */
package app.asset;

/**
 * Filters by AssetInfo2 type.
 */
class AssetFilter extends Matcher2
{
    final CollectionMoveHandler2 owner;

    AssetFilter(CollectionMoveHandler2 parent)
    {
        owner = parent;
    }

    @Override
    public boolean matches(Object o)
    {
        return o instanceof AssetInfo2;
    }
}
