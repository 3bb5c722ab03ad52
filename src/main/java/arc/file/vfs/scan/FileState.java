package arc.file.vfs.scan;

/**
 * The state of a file found by a file system scan.
 */
public class FileState {

	/**
	 * Which access control lists a scan loads with each file.
	 */
	public enum Acls {
		/** None. */
		NONE,
		/** The file's own entries and those it inherits. */
		LOAD_INCLUDE_INHERITED
	}
}
