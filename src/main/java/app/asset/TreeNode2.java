package app.asset;

/**
 * Tree node holding a token, its index and depth, with a link to its parent.
 *
 */
public final class TreeNode2 {
	/**
	 * Links run upward through parent only; a node holds no list of its children.
	 */
	public TreeNode2 parent;
	public int index;
	public int depth;
	public Token value;
}
