/*
 * Builds a node for the held asset info through createNode and passes it to the consumer given to
 * bind.
 */
package app.asset;

import javafx.scene.Node;

class ContentNodeBinder {

    private AssetInfo info;

    public ContentNodeBinder(AssetInfo _info) {
        info = _info;
    }

    public void bind(Object context, NodeConsumer consumer) {
        Node n = createNode(info);
        consumer.accept(n);
    }

    public static Node createNode(AssetInfo info) {
        return null;
    }
}
