package app.asset;

/**
 * Visitor invoked with an {@link ObjectStack} and the {@link ElementDefinition}
 * reported for it, e.g. by a {@link DefinitionWalker}.
 */
public interface DefinitionVisitor {

    /**
     * Called for each visited definition.
     *
     * @param path       the object stack for {@code definition}
     * @param definition the visited definition
     */
    void visit(ObjectStack path, ElementDefinition definition);
}
