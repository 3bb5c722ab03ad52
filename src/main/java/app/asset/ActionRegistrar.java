/*
 * Takes Actions; DialogFactory registers one here that closes the new dialog.
 */
package app.asset;

public interface ActionRegistrar {
    void addAction( Action action );
}
