/*
 * Holds start, end, depth, label and parent fields, printing as its label.
 */
package app.asset;

public class TreeNode {
    public int start;
    public int end;
    public int depth;
    public String label;
    
    public TreeNode parent;
    
    @Override
    public String toString() {
        return this.label;
    }
}
