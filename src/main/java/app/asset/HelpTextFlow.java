/*
 * A TextFlow wrapping a single Text; createNode returns that same Text rather than building a new
 * node.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

class HelpTextFlow extends TextFlow implements NodeSupplier2 {

    private Text text;

    public HelpTextFlow(Text text) {
        super(text);
        this.text = text;
    }

    @Override
    public Node createNode() {
        return text;
    }
}
