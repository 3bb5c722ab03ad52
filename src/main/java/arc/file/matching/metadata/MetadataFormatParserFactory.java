package arc.file.matching.metadata;

import app.asset.ShellFormatParser;
import app.asset.XmlFormatParser;
import app.asset.FormatParser;

/**
 * A factory that creates the appropriate FormatParser.
 * 
 */
public class MetadataFormatParserFactory {

	/**
	 * Returns the appropriate FormatParser for the given Metadata Format.
	 * 
	 * @param format One of the Format types (XML or SHELL).
	 * 
	 * @return An instance of the appropriate FormatParser, or null if no matching FormatParser was found.
	 */
	public static FormatParser create(MetadataFormatParserFactory.Format format) {

		// Switching on a null format throws NullPointerException before any case is tried.
		switch (format) {

		case XML:
			return new XmlFormatParser();

		case SHELL:
			return new ShellFormatParser();

		default:
			// Reached by no current constant; callers that dereference the result would fail here.
			return null;
		}
	}

	/**
	 * Selects which parser the factory builds; each constant needs a case there.
	 */
	public enum Format {
	
		XML,
		SHELL;

	}
}
