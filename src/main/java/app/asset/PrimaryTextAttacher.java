/*
 * Passes each node it receives, together with the held text, to TooltipUtils.installTooltip.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.text.Text;

class PrimaryTextAttacher implements NodeConsumer {
    final Text text;

    PrimaryTextAttacher(Text text) {
        this.text = text;
    }

    @Override
    public void accept(Node o) {
        TooltipUtils.installTooltip(text, o);
    }
}
