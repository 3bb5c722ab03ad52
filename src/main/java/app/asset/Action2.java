/*
 * Declares a single no-argument callback, execute, returning nothing.
 */
package app.asset;

public interface Action2 {
    void execute();
}
