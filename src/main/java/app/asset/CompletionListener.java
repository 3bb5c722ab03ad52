/*
 * Callback with no arguments, which CompletionAdapter calls when a result arrives.
 */
package app.asset;

public interface CompletionListener {

    void onComplete();

}
