/*
 * Supplies dialog content as a JavaFX node; DialogFactory calls getNode once per dialog.
 */
package app.asset;

import javafx.scene.Node;

public interface NodeProvider {
    Node getNode();
}
