package app.asset;

/**
 * Told about a collection node each time its overlays are applied.
 */
public interface CollectionListener {
   public void onCollection(CollectionNode n);
}
