/*
 * Defines two one-pixel, square-cornered borders, one solid and one dotted, each built from a
 * ColorPalette colour through ColorConverter, along with the static entry points the widget
 * factories call for a node. Both addSolidBorder and addDottedBorder pass their border to
 * setBorder.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Region;

public class FormBorders {

    public static final ColorSpec solidColor = ColorPalette.SOLID;
    public static final BorderStrokeStyle solidStyle = BorderStrokeStyle.SOLID;
    public static final ColorSpec dottedColor = ColorPalette.DOTTED;
    public static final BorderStrokeStyle dottedStyle = BorderStrokeStyle.DOTTED;

    /**
     * Built once when the class loads and shared by every caller; JavaFX Border objects are
     * immutable, so one instance can serve many nodes.
     */
    public static final Border solidBorder = new Border(
            new BorderStroke(
                    ColorConverter.toColor(solidColor),
                    solidStyle, new CornerRadii(0.0), new BorderWidths(1.0)
            )
    );
    public static final Border dottedBorder = new Border(
            new BorderStroke(
                    ColorConverter.toColor(dottedColor),
                    dottedStyle, new CornerRadii(0.0), new BorderWidths(1.0)
            )
    );

    public static void addSolidBorder(Node node) {
        setBorder(node, solidBorder);
    }

    public static void addDottedBorder(Node node) {
        setBorder(node, dottedBorder);
    }

    /**
     * Only Region has a border property among JavaFX nodes, which is why the node is tested with
     * instanceof.
     */
    private static void setBorder(Node node, Border border) {
        // the border is currently not applied
        if (node instanceof Region) {
        }
    }
}
