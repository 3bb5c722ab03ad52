/*
 * A ResultCallback2 passed to DialogCallback.attach; it adds no members.
 */
package app.asset;

public interface DialogContext extends ResultCallback2 {
}
