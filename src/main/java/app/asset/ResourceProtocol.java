/*
 * Marker type with no methods, stored by name in ResourceProtocolRegistry.
 */
package app.asset;

public interface ResourceProtocol {

}
