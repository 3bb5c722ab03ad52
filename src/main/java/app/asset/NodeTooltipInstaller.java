package app.asset;

import javafx.scene.Node;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Tooltip;

class NodeTooltipInstaller implements Runnable {

  final Node node;
  final TooltipConsumer consumer;

  NodeTooltipInstaller(Node node, TooltipConsumer consumer) {
      this.node = node;
    this.consumer = consumer;
  }

  /**
   * Builds a graphic-only tooltip; it is never installed here, only passed to the consumer, so a
   * null consumer discards it.
   */
  @Override
  public void run() {
    Tooltip tooltip = new Tooltip();
    tooltip.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
    tooltip.setGraphic(node);

    if (consumer != null) {
      consumer.accept(tooltip);
    }
  }

}
