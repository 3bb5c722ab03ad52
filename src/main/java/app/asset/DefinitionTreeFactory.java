package app.asset;

import arc.mf.xml.defn.Reference;

import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

/**
 * Icons and small JavaFX nodes for {@link ElementDefinition} entries.
 */
public class DefinitionTreeFactory {

    public static ImageSource iconFor(ElementDefinition def) {
        // Elements, attributes and references have their own icons; anything else gets a blank one.
        if (def instanceof XPathDefinition) {
            return elementIcon();
        } else if (def instanceof AttributeDefinition) {
            return attributeIcon();
        } else if (def instanceof Reference) {
            return ReferenceItem.ICON;
        }
        return Icons.BLANK;
    }

    public static ImageSource elementIcon() {
        return ElementItem.ICON;
    }

    public static ImageSource attributeIcon() {
        return AttributeItem.ICON;
    }

    /** Builds a horizontal (icon, name) Node suitable for a tree cell. */
    public static Node labelled(ImageSource src, String name) {
        HBox row = new HBox();
        row.getChildren().add(src.createNode());
        // 4 px gap between the icon and the name.
        row.setSpacing(4);
        row.getChildren().add(new Text(name));
        return row;
    }

    /**
     * Builds a node with the definition's icon and name, its path beneath and, with
     * {@code showDescription}, its description wrapped beneath the path.
     */
    public static Node createNode(ElementDefinition def, boolean showDescription) {
        VBox box = new VBox();
        box.getChildren().add(labelled(iconFor(def), def.getName()));
        box.getChildren().add(new Text(def.getPath()));
        if (showDescription && def.getDescription() != null) {
            // Spacing is set only when a description follows, so without one the name and path
            // rows sit flush.
            box.setSpacing(4);
            Text text = new Text(def.getDescription());
            // The text wraps at 200 px and the flow is capped to the same width, so long
            // descriptions don't widen the cell.
            text.setWrappingWidth(200);
            TextFlow flow = new TextFlow(text);
            flow.setMaxWidth(200);
            box.getChildren().add(flow);
        }
        return box;
    }
}
