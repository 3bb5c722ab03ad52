package app.asset;

/**
 * Options for nodes appended to a document that is being made. None are defined yet: no caller
 * sets any.
 */
public interface DocConfig {
}
