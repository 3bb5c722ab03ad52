package app.asset;

/**
 * A general interface for resolving named entities.
 */

public interface Resolver {

    /**
     * Returns the kind of data the resolver's transforms handle (FileEntry2.getDataKind()), under
     * which TransformRegistry keeps it.
     *
     * @return The kind of data.
     */
    public int getDataKind();

    /**
     * Resolve the given name.
     * 
     * @param name the name to resolve.
     * @return a DelegatingFilter for the definition.
     */
    DelegatingFilter resolve(Filter name);

    /**
     * Resolve all matches for the given name.
     *
     * @param name the name to resolve.
     * @return a DelegatingFilter for the definitions.
     */
    public DelegatingFilter resolveAll(Filter name);
}
