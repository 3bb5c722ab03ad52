package app.asset;

import arc.gui.form.FormItem;

import javafx.scene.Node;

public class TooltipUtils {

  /**
   * Installs a plain text tooltip with no consumer.
   */
  public static void installTooltip(Node content, String tooltipText) {
    installTooltip(content, tooltipText, null);
  }

  public static void installTooltip(Node content, String tooltipText, TooltipConsumer consumer) {
    // Safety
    if ((content == null) || (Strings.isBlank(tooltipText))) {
      return;
    }

    // Install the tooltip
    UiThread.runLater(new TextTooltipInstaller(tooltipText, content, consumer));
  }

  public static void installTooltip(Node target, Node source) {
    installTooltip(target, source, 0, 0, null);
  }

  /**
   * Installs a tooltip showing the source node as its graphic on the target and passes it to the
   * consumer.
   *
   * @param target the target
   * @param source the source
   */
  public static void installTooltip(Node target, Node source, int x, int y, TooltipConsumer consumer) {

    if (target == null || source == null) {
      return;
    }

    UiThread.runLater(new NodeTooltipInstaller(target, source, consumer));
  }

  /**
   * Installs a tooltip describing the field and the form item.
   *
   * @param descriptor the field descriptor
   * @param item form item delivering interactive content
   * @param valueNode node being tooltipped
   */
  public static void installTooltip(FieldDescriptor descriptor, FormItem item, Node valueNode) {

    // All three arguments are required; if any is null, no tooltip is built.
    if (valueNode == null || descriptor == null || item == null) {
      return;
    }

    // Build the item tooltip on the UI thread
    UiThread.runLater(new FormItemTooltipInstaller(descriptor, item, valueNode));
  }
}
