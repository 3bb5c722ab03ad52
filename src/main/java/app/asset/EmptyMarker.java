/*
 * Final Marker implementation with no members, so it carries no state and cannot be subclassed.
 */
package app.asset;

public final class EmptyMarker implements Marker {

}
