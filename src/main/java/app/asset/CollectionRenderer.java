package app.asset;

import javafx.scene.Node;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.Text;

/**
 * Renderer for displaying whether an asset is a collection.
 *
 */
class CollectionRenderer implements CellRenderer {

    /**
     * Shows "Collection" only for Boolean true; any other value renders nothing.
     */
    @Override
    public Node render(Object node, Object value) {
        // Only display asset-collection quality.
        if (((value instanceof Boolean) == false) || ((Boolean) value == false)) {
            return null;
        }
        Text text = new Text("Collection");
        // A size of 0 together with a null family is passed as given to Font.font.
        text.setFont(Font.font(null, FontPosture.ITALIC, 0));
        return text;
    }

}
