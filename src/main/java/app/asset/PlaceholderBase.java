/*
 * An empty Marker implementation with no fields or methods of its own.
 */
package app.asset;

public class PlaceholderBase implements Marker {

}
