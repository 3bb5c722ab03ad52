/*
 * Declares an empty interface, which adds a type but no methods.
 */
package app.asset;

public interface ItemFlag {
}
