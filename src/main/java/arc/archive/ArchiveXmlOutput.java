package arc.archive;

/**
 * Holder of the archive output errors: an archive entry written with a type the archive format
 * cannot store.
 */
public class ArchiveXmlOutput {

	/**
	 * An entry type that the archive cannot hold.
	 */
	public static class ExInvalidType extends Exception {

		public ExInvalidType(String type) {
			// The type is placed in the message as given.
			super("Invalid archive entry type: " + type);
		}
	}
}
