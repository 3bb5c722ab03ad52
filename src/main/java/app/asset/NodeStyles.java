package app.asset;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

/**
 * Sets backgrounds and borders of regions from colour values.
 */
public class NodeStyles {

	/**
	 * Fills the whole region with the colour; a null colour removes the background.
	 */
	public static void setBackground(Region region, ColorSpec colour) {
		// A null region is ignored.
		if (region == null) {
			return;
		}
		if (colour == null) {
			region.setBackground(null);
			return;
		}
		// Null radii and insets give square corners and fill the whole region.
		region.setBackground(new Background(new BackgroundFill(ColorConverter.toColor(colour), null, null)));
	}

	/**
	 * A solid one pixel border with square corners.
	 */
	public static void setBorder(Region region, ColorSpec colour) {
		setBorder(region, colour, 1, 0);
	}

	/**
	 * A solid border of the given width and corner radius on all four sides.
	 */
	public static void setBorder(Region region, ColorSpec colour, int width, int radius) {
		if (region == null) {
			return;
		}
		// Replaces any border the region had, including sides set one by one.
		region.setBorder(new Border(new BorderStroke(ColorConverter.toColor(colour), BorderStrokeStyle.SOLID,
				new CornerRadii(radius), new BorderWidths(width))));
	}

	/**
	 * A border built side by side; a null side gets no stroke. Nodes that are not a Region are
	 * left unchanged.
	 */
	public static void setBorder(Node node, BorderSpec top, BorderSpec right, BorderSpec bottom, BorderSpec left,
			double topLeftRadius, double topRightRadius, double bottomRightRadius, double bottomLeftRadius) {
		if (!(node instanceof Region)) {
			return;
		}
		// The final false makes the radii pixel values rather than percentages.
		CornerRadii radii = new CornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, false);
		// Insets.EMPTY draws the stroke at the region's edge.
		BorderStroke stroke = new BorderStroke(strokeColour(top), strokeColour(right), strokeColour(bottom),
				strokeColour(left), strokeStyle(top), strokeStyle(right), strokeStyle(bottom), strokeStyle(left),
				radii, new BorderWidths(strokeWidth(top), strokeWidth(right), strokeWidth(bottom), strokeWidth(left)),
				Insets.EMPTY);
		((Region) node).setBorder(new Border(stroke));
	}

	private static Paint strokeColour(BorderSpec side) {
		if (side == null || side.getColour() == null) {
			// A null side gets black here, but its style NONE and width 0 hide it anyway.
			return Color.BLACK;
		}
		return ColorConverter.toColor(side.getColour());
	}

	private static BorderStrokeStyle strokeStyle(BorderSpec side) {
		if (side == null || side.getStyle() == null) {
			return BorderStrokeStyle.NONE;
		}
		return side.getStyle();
	}

	private static double strokeWidth(BorderSpec side) {
		return side == null ? 0 : side.getWidth();
	}

	/**
	 * Draws a one pixel border of the colour around an input widget, e.g. to show its validity.
	 */
	public static void applyBorderColour(Region region, ColorSpec colour) {
		// Differs from the one-argument setBorder by its 2 pixel corner radius.
		setBorder(region, colour, 1, 2);
	}

	/**
	 * Fills the region with the highlight colour and returns the background it had before, so the
	 * caller can put it back.
	 */
	public static Background applyHighlight(Region region, Color colour) {
		// The old background may be null, which setBackground also accepts when restoring it.
		Background old = region.getBackground();
		region.setBackground(new Background(new BackgroundFill(colour, null, null)));
		return old;
	}
}
