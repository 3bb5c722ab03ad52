package app.asset;

/**
 * Marker interface for nodes that a {@code DocumentVisitor} can visit.
 */
public interface DocumentNode {

}
