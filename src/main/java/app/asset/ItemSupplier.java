package app.asset;

/**
 * Supplies an ItemView each time get is called.
 */
public interface ItemSupplier {

    ItemView get();
}
