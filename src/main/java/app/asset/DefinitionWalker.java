package app.asset;

/**
 * Walks definitions starting from an {@link ObjectStack} and reports them to a
 * {@link DefinitionVisitor}.
 */
public interface DefinitionWalker {

    /**
     * Walks the definitions for {@code root}, invoking {@code visitor} for each one reached.
     *
     * @param root    the object stack to start from
     * @param visitor receives the stack and definition for each visited node
     */
    void walk(ObjectStack root, DefinitionVisitor visitor);
}
