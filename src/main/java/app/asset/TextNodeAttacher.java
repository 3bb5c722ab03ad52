/*
 * Hands each node it is given, together with the stored text label, to
 * TooltipUtils.installTooltip.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.text.Text;

class TextNodeAttacher implements NodeConsumer {
  final Text text;

  TextNodeAttacher(Text text)
  {
    this.text = text;
  }

  @Override
  public void accept(Node node) {
    TooltipUtils.installTooltip(this.text, node);
  }
}
