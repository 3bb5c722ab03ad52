package app.asset;

/**
 * Class to parse the Shell format. There is no conversion here as yet.
 * 
 * 
 */
public class ShellFormatParser implements FormatParser {

	/**
	 * Method to parse the supplied metadata.
	 * 
	 * @param metadata
	 *            Metadata to parse.
	 * @return Never returns; always throws.
	 */
	@Override
	public XmlElement parse(String metadata) {
		// parse always throws. The checked Exception reaches callers undeclared.
		try {
			throw new Exception("Shell Formatted Metadata Parser Not Implemented");
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	} // end parse

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased, so the throwable is rethrown as it is. The RuntimeException return
		// type only lets callers write "throw sneakyThrow(t)".
		throw (T) thrown;
	}
} // end ShellFormatParser
