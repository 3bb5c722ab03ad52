package app.asset;

/**
 * A symbolic link to be created by an export.
 */
public interface SymbolicLink {

	/**
	 * The path the link points to.
	 */
	String getTargetPath();
}
