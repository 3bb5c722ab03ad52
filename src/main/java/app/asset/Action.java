/*
 * A callback with no arguments or result, run by its owner.
 */
package app.asset;

public interface Action {
    public abstract void run();
}
