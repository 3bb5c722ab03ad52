/*
 * A factory interface whose createNode returns a JavaFX Node.
 */
package app.asset;

import javafx.scene.Node;

public interface NodeSupplier2 {
  Node createNode();
}
