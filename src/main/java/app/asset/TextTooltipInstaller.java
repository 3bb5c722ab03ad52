/*
 * Runnable, queued by TooltipUtils for the UI thread, that installs a plain text tooltip on the
 * node and then passes it to the consumer if one was given.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.control.Tooltip;

class TextTooltipInstaller implements Runnable {

  final String text;
  final Node node;
  final TooltipConsumer consumer;

  TextTooltipInstaller(String text, Node node, TooltipConsumer consumer) {
    this.text = text;
    this.node = node;
    this.consumer = consumer;
  }

  @Override
  public void run() {
    Tooltip tooltip = new Tooltip(text);
    Tooltip.install(node, tooltip);

    if (consumer != null) {
      consumer.accept(tooltip);
    }
  }
}
