package app.asset;

/**
 * Supplies an ItemSearch each time get is called.
 */
public interface ItemSupplier {

    ItemSearch get();
}
