package app.asset;

/**
 * How a construct treats archive content: a required rule unpacks the archive, an optional one
 * unpacks it into a directory named after the asset.
 */
public interface ArchiveRule {

	boolean isRequired();

	boolean isOptional();
}
