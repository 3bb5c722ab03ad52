/*
 * Called by DocumentLoader when all of its references have answered.
 */
package app.asset;

public interface LoadCallback {

    void onLoaded(DocumentLoader loader);
}
