package arc.export.matching;

/**
 * Compiles a selection of assets into exported files: each asset is matched against the
 * constructs of the export profile and then written by the matching construct.
 */
public class ObjectRefCompiler {

	/**
	 * Thrown when the export was terminated while an asset was being processed.
	 */
	public static class ExTerminated extends Exception {
		public ExTerminated() {
			super("The export was terminated");
		}
	}
}
