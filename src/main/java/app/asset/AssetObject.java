/*
 * Combines view, factory, listener and context roles with access to a parent and an identity.
 */
package app.asset;

public interface AssetObject extends SearchableView, RegistrationFactory, IrListener, ContextProvider {

    AssetObject getParent();

    Identifiable getIdentity();
}
