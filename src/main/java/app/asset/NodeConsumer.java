/*
 * A callback that receives a JavaFX Node through accept.
 */
package app.asset;

import javafx.scene.Node;

public interface NodeConsumer {
  public void accept(Node node);
}
