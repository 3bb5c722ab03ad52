package app.asset;

/**
 * Finds a completion listener by key.
 */
public interface NamedLookup extends CompletionListener2 {

    CompletionListener2 lookup(String key);
}
