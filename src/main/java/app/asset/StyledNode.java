package app.asset;

import arc.gui.document.TextStyle;

import javafx.scene.Node;

/** Utility node class that applies a {@code TextStyle} to a node when constructed. */
public class StyledNode implements NodeSupplier {

	private Node node;

	public StyledNode(Node node) {
		this.node = node;
	}

	public StyledNode(TextStyle style, Node node) {
		if (style != null) {
			// The node applyTo returns is kept, which may differ from the node passed in.
			this.node = style.applyTo(node);
		} else {
			this.node = node;
		}
	}

	@Override
	public Node getNode() {
		return node;
	}
}
