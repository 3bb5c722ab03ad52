package app.asset;

import javafx.scene.Node;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Tooltip;

class NodeTooltipInstaller implements Runnable {

  final Node target;
  final Node node;
  final TooltipConsumer consumer;

  NodeTooltipInstaller(Node target, Node node, TooltipConsumer consumer) {
    this.target = target;
      this.node = node;
    this.consumer = consumer;
  }

  /**
   * Builds a graphic-only tooltip, installs it on the target and then hands it to the optional
   * consumer.
   */
  @Override
  public void run() {
    Tooltip tooltip = new Tooltip();
    tooltip.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
    tooltip.setGraphic(node);
    Tooltip.install(target, tooltip);

    if (consumer != null) {
      consumer.accept(tooltip);
    }
  }

}
