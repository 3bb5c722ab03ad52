/*
 * Mutable linked node: int value, payload, count and next link.
 */
package app.asset;

public final class Node2 {
    public int value;
    public Payload2 data;
    public int count;
    public Node2 next;
}
