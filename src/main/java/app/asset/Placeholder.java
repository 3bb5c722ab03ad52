/*
 * Declares an empty public class with no fields or methods.
 */
package app.asset;

public class Placeholder {
}
