/*
 * Turns selection entries into Assets: a tree item yields its collection node's identity, and any
 * other object is cast directly.
 */
package app.asset;

class CollectionMapper implements Transformer2 {

    @Override
    public Asset transform(Object o) {
        if (o instanceof LazyTreeItem) {
            return ((CollectionAssetNode) ((LazyTreeItem) o).getItem())
                    .getIdentity();
        } else {
            return (Asset) o;
        }
    }
}
