/*
 * Declares an empty class with no fields or methods.
 */
package app.asset;

public class EmptyMarker3 {

}
