package arc.file.matching.metadata;

/**
 * Selects which parser the factory builds; each constant needs a case there.
 */
public enum MetadataFormatParserFactory$Format {
	
	XML,
	SHELL;

}
