/*
 * Receives a tooltip once it has been installed on its node.
 */
package app.asset;

import javafx.scene.control.Tooltip;

public interface TooltipConsumer {

  void accept(Tooltip tooltip);

}
