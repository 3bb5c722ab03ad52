/*
 * Named entry that can supply a JavaFX node for display.
 */
package app.asset;

import javafx.scene.Node;

public interface Item {

	String getName();

	Node getNode();

}
