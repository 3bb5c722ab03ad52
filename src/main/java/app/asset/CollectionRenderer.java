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
        // A negative size together with a null family selects the default font and size.
        text.setFont(Font.font(null, FontPosture.ITALIC, -1));
        return text;
    }

}
