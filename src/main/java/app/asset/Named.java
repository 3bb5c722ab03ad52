/*
 * Declares a single getter for an object's name.
 */
package app.asset;

public interface Named {
  public String getName();
}
