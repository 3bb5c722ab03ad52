/*
 * Produces an image of a named node: an ImageView yields its current image directly, any other
 * node is rendered with snapshot, and a null node gives null.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class NodeSnapshot {
    
    private String name;
    private Node node;
    
    public NodeSnapshot(String name, Node node) {
        this.name = name;
        this.node = node;
    }
    
    public Image snapshot() {
        if(this.node == null) {
            return null;
        }
        if(this.node instanceof ImageView) {
            return ((ImageView) this.node).imageProperty().get();
        }
        return this.node.snapshot(null, null);
    }
}
