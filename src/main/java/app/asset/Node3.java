/*
 * Singly linked node holding start, end, depth and text; toString returns only the text.
 */
package app.asset;

public class Node3 {
    public int start;
    public int end;
    public int depth;
    public String text;

    public Node3 next;
    
  @Override
  public String toString() {
    return this.text;
  }
}
