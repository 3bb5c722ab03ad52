/*
 * Stack pane holding an optional text label whose wrapping width follows the pane's preferred
 * width; createNode returns that label, or null when no text was given.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;

class LabelPane extends StackPane implements NodeSupplier2 {
    
    Text label;
    
    public LabelPane(String text) {
        if(text != null) {
            this.label = new Text(text);
            this.getChildren().add(label);
        }
        this.prefWidthProperty().addListener(new WrapWidthListener(this));
    }
    
    @Override
    public Node createNode() {
        return this.label;
    }
}
