package arc.file.vfs;

/**
 * Tells a tree walk whether to go on, stop, or skip part of the tree.
 */
public enum VirtualTreeVisitor$Result {
	
	CONTINUE,
	TERMINATE,
	SKIP_SUBTREE,
	SKIP_SIBLINGS;
}
