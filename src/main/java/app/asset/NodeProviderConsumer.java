/*
 * Callback that receives a NodeProvider, the argument type of Attachable.attach.
 */
package app.asset;

public interface NodeProviderConsumer {
    void accept(NodeProvider provider);
}
