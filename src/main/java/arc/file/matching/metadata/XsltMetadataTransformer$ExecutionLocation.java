package arc.file.matching.metadata;

/**
 * Where a transformation is executed.
 */
public enum XsltMetadataTransformer$ExecutionLocation {
	/**
	 * The constructor always starts with LOCAL.
	 */
	LOCAL,
	SERVER;

}
