/*
 * Declares one method that describes an object in words, with a flag saying whether descendants
 * are included.
 */
package app.asset;

public interface Describable {
  public String describe(boolean descendants);
}
