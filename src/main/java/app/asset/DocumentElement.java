package app.asset;

/**
 * Marker interface for elements that a {@code DocumentVisitor} can visit.
 */
public interface DocumentElement {

}
