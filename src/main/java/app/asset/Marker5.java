/*
 * Declares no members; it serves only to tag types.
 */
package app.asset;

public interface Marker5 {

}
