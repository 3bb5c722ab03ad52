package app.asset;

/**
 * Decides which element definitions a search offers.
 */
public interface NodeFilter {

    /**
     * Returns true if the given node is accepted by the filter.
     *
     * @param node The given node to test.
     * @return True if the given node has not been filtered, false otherwise.
     */
    boolean accepts(ElementDefinition node);
}
