/*
 * Registers NamespaceCollectionHandler.INSTANCE as the handler for the Namespace type in the
 * shared TypeRegistry.
 */
package app.asset;

public class CollectionTypeRegistration {
    public static void registerTypes() {
        TypeRegistry.getInstance().register(Namespace.class, NamespaceCollectionHandler.INSTANCE);
    }
}
