package app.asset;

/**
 * Supplies the root of a collection tree. The namespace root takes priority over a specific asset.
 */
public class CollectionNodeFactory implements ItemSupplier {

    private AssetNamespace store;
    private AssetInfo2 asset;
    private boolean leaf = false;
    private CollectionListener listener;

    public CollectionNodeFactory() {
        this(AssetNamespace.ROOT);
    }

    public CollectionNodeFactory(Namespace ns) {
        this.store = new AssetNamespace(ns);
    }

    @Override
    public CollectionNode get() {
        // Every constructor sets store, so the asset branch is only reached if store is null.
        if (this.store != null) {
            return new RootCollection(this.store, this.isLeaf(), listener);
        }
        if (this.asset != null) {
            return new CollectionAssetNode(this.asset, this.isLeaf(), listener);
        }
        return null;
    }

    /**
     * Should the creation factory create a leaf node.
     * 
     * @return true if the node should be a leaf node, false otherwise.
     */
    public boolean isLeaf() {
        return leaf;
    }
}
