package arc.archive;

/**
 * Output of archive entries as XML.
 */
public class ArchiveXmlOutput {

	/**
	 * An entry is of a type that the output cannot hold.
	 */
	@SuppressWarnings("serial")
	public static class ExInvalidType extends Exception {

		public ExInvalidType(String message) {
			super(message);
		}
	}
}
