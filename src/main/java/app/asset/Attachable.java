/*
 * Declares one method, attach, which takes a NodeProviderConsumer callback.
 */
package app.asset;

public interface Attachable {
    void attach(NodeProviderConsumer attach);
}
