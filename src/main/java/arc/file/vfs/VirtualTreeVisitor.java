/*
 * Lists the results a visitor returns to steer tree traversal.
 */
package arc.file.vfs;

public interface VirtualTreeVisitor {

	public enum Result {
	
		CONTINUE,
		TERMINATE,
		SKIP_SUBTREE,
		SKIP_SIBLINGS;
	}
}
