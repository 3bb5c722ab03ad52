package app.asset;

/**
 * A named, labelled archive type that can sit under a parent type.
 */
public interface ArchiveType {

    /**
     * Gets the name of this archive type.
     *
     * @return The name of this archive type.
     */
    String getName();

    /**
     * Gets the presentation label for the archive type.
     *
     * @return The display label
     */
    String getLabel();

    /**
     * Gets the parent of this archive type.
     *
     * @return The parent archive type.
     */
    ArchiveType getParent();

}
