/*
 * Declares the node kinds a virtual file tree distinguishes.
 */
package arc.file.vfs;

public interface VirtualNode  {

	public enum Type {
	
		DIRECTORY,
		REGULAR_FILE,
		SYMLINK,
		OTHER;

	}
}
