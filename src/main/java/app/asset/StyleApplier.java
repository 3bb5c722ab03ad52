/*
 * Copies a Style's properties onto a JavaFX node by recursing through its parents first, then
 * applying background, border, margin, padding, font and alignment in that order, so the style's
 * own values override what parents set. Each property is delegated to the layout and text helpers,
 * which ignore node types they do not handle.
 */
package app.asset;

import arc.gui.style.Style;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Region;

/**
 * Applies a style to a node.
 */
public class StyleApplier {

	/**
	 * Removes the button from Tab focus traversal.
	 */
	public static void disableFocusTraversal(Button btn) {
		btn.setFocusTraversable(false);
	}

	/**
	 * Apply the supplied style properties to the supplied node.
	 * 
	 * @param node
	 *            the node where styles will be applied.
	 * @param style
	 *            style properties.
	 */
	public static Style applyStyle(Node node, Style style) {
		// Nothing is applied when either argument is null; the style is returned as given, null
		// included.
		if (style == null || node == null) {
			return style;
		}

		// Parents are applied first so that this style's own properties, applied afterwards,
		// override them. A variant's parent too.
		if (style.getParents() != null) {
			for (Style parent : (List<Style>) style.getParents()) {
				applyStyle(node, parent);
			}
		}
		if (style.isVariant()) {
			applyStyle(node, style.getParent());
		}

		applyBackground(node, style);
		applyBorder(node, style);
		applyMargin(node, style);
		applyPadding(node, style);
		// Runs whether or not the style sets font fields, so the node's font is rebuilt from this
		// style's values even when they are unset.
		applyFont(node, style);
		applyAlignment(node, style);

		return style;
	}

	private static void applyAlignment(Node node, Style style) {
		if (style.getTextAlignment() != null) {
			TextStyles.setTextAlignment(node, style.getTextAlignment());
		}
		if (style.getAlignment() != null) {
			LayoutHelpers.setAlignment(node, style.getAlignment());
		}
	}

	private static void applyFont(Node node, Style style) {
		TextStyles.applyFont(node, style.getFontFamily(),
						style.getFontSize(), style.getFontWeight(),
						style.getFontPosture(), style.getForegroundColour());
	}

	private static void applyPadding(Node node, Style style) {
		if (style.getPadding() != null) {
			LayoutUtils.applyPadding(node, style.getPadding());
		}
	}

	private static void applyMargin(Node node, Style style) {
		if (style.getMargin() != null) {
			LayoutUtils.applyMargin(node, style.getMargin());
		}
	}

	private static void applyBackground(Node node, Style style) {
		if (style.getBackgroundColour() != null) {
			if (node instanceof Region) {
				Region region = (Region) node;
				// Replaces the whole background with one fill that has empty corner radii and
				// insets; non-Region nodes keep theirs.
				region.setBackground(new Background(new BackgroundFill[] {
								new BackgroundFill(ColorConverter.toColor(style
												.getBackgroundColour()),
												null, null)}));
			}
		}
	}

	private static void applyBorder(Node node, Style style) {
		if (!style.hasBorder()) {
			return;
		}
		// Corner radii follow clockwise order from top-left.
		NodeStyles.setBorder(node, style.getBorderTop(),
						style.getBorderRight(),
						style.getBorderBottom(), style.getBorderLeft(),
						style.getBorderTopLeftRadius(),
						style.getBorderTopRightRadius(),
						style.getBorderBottomRightRadius(),
						style.getBorderBottomLeftRadius());
	}

}
