/*
 * A CompletionListener that can return another listener for a string key.
 */
package app.asset;

public interface NamedLookup extends CompletionListener {

    CompletionListener lookup(String key);
}
