/*
 * Supplies a JavaFX node; DocumentBuilder2 both implements this and collects instances of it.
 */
package app.asset;

import javafx.scene.Node;

public interface NodeSupplier {
    Node getNode();
}
