/*
 * Marker interface with no methods; EventRegistry2 stores implementations by type.
 */
package app.asset;

public interface EventHandler2 {

}
