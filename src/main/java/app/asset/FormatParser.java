package app.asset;

/**
 * Interface to define a format parser.
 * 
 * 
 */
public interface FormatParser {
	/**
	 * Method that parses the supplied metadata.
	 * 
	 * @param metadata
	 *            Metadata to be parsed.
	 * @return Parsed metadata.
	 */
	XmlElement parse(String metadata);
}
