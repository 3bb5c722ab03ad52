package app.asset;

/**
 * A general interface for resolving named entities.
 */

public interface Resolver {

    /**
     * Returns the size of the resolver.
     *
     * @return The size.
     */
    public int size();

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
