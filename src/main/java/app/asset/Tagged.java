/*
 * Marker interface: it declares no methods.
 */
package app.asset;

public interface Tagged {

}
