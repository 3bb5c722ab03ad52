/*
 * Highlights a node by setting an inner shadow of the given color as its effect, and tracks
 * whether a highlight is on.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.effect.InnerShadow;
import javafx.scene.paint.Color;

public class HighlightEffect implements ColorHighlight {

	private Node node;
	private boolean highlighted;

	public HighlightEffect(final Node node) {
		this.node = node;
	}

	@Override
	public void highlight(final Color color) {
		highlighted = true;

		final InnerShadow borderGlow = new InnerShadow();
		borderGlow.setOffsetX(4f);
		borderGlow.setOffsetY(4f);
		borderGlow.setColor(color);
		// Replaces any effect already set on the node.
		node.setEffect(borderGlow);
	}

	/**
	 * Removes the highlight effect.
	 */
	@Override
	public void clearHighlight() {
		// Clears every effect on the node, not just the highlight.
		node.setEffect(null);
		highlighted = false;
	}

	@Override
	public boolean isHighlighted() {
		return highlighted;
	}
}
