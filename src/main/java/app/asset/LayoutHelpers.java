/*
 * Sets and tests JavaFX layout constraints on nodes: grow priorities are written to both the
 * one-axis box and GridPane so a node stretches in either parent, and the tests require both to be
 * ALWAYS. Alignment and preferred width are applied only to the pane types that support them;
 * other nodes are left unchanged.
 */
package app.asset;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.TilePane;
import javafx.scene.layout.VBox;

/**
 * Layout utility methods.
 */
public class LayoutHelpers {

	/**
	 * Reports true only when the node is a resizable Region whose grow priority is ALWAYS in
	 * both HBox and GridPane terms.
	 */
	public static boolean isHorizontalGrow(final Node n) {
		// n must be non-null; non-resizable nodes such as shapes never count as growing.
		if (!n.isResizable()) {
			return false;
		}
		if (n instanceof Region) {
			return Priority.ALWAYS.equals(HBox.getHgrow(n))
							&& Priority.ALWAYS.equals(GridPane.getHgrow(n));
		}
		return false;
	}

	public static boolean isVerticalGrow(final Node n) {
		if (!n.isResizable()) {
			return false;
		}
		if (n instanceof Region) {
			return Priority.ALWAYS.equals(VBox.getVgrow(n))
							&& Priority.ALWAYS.equals(GridPane.getVgrow(n));
		}
		return false;
	}

	public static void setHorizontalGrow(final Region s) {
		HBox.setHgrow(s, Priority.ALWAYS);
		GridPane.setHgrow(s, Priority.ALWAYS);
	}

	/**
	 * Sets both axes, so isHorizontalGrow and isVerticalGrow both report true for the region
	 * afterwards.
	 */
	public static void setFullGrow(final Region s) {
		GridPane.setVgrow(s, Priority.ALWAYS);
		GridPane.setHgrow(s, Priority.ALWAYS);
		VBox.setVgrow(s, Priority.ALWAYS);
		HBox.setHgrow(s, Priority.ALWAYS);
	}

	/**
	 * Non-Region objects are ignored.
	 */
	public static void setPrefWidth(Object node, int width) {
		if (node instanceof Region) {
			((Region) node).setPrefWidth(width);
		}
	}

	public static void setAlignment(Node node, Pos alignment) {
		if (node == null) {
			return;
		}
		// The first matching pane type wins; nodes of any other type, such as a Label, keep their
		// alignment.
		if (node instanceof HBox) {
			((HBox) node).setAlignment(alignment);
			return;
		}
		if (node instanceof VBox) {
			((VBox) node).setAlignment(alignment);
			return;
		}
		if (node instanceof FlowPane) {
			((FlowPane) node).setAlignment(alignment);
			return;
		}
		if (node instanceof StackPane) {
			((StackPane) node).setAlignment(alignment);
			return;
		}
		if (node instanceof TilePane) {
			((TilePane) node).setAlignment(alignment);
			return;
		}
		if (node instanceof GridPane) {
			((GridPane) node).setAlignment(alignment);
			return;
		}
	}

}
