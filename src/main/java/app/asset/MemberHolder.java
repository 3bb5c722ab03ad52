/*
 * Holds the single value that member() with no arguments returns while this frame is on top.
 */
package app.asset;

public class MemberHolder {
  Object value;

  public void setValue(Object obj) {
    value = obj;
  }
}
