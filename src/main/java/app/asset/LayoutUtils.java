/*
 * Static helpers that set padding or margin on JavaFX nodes, either on the node itself or on a new
 * HBox wrapped around it, plus builders that copy an Insets with one side replaced. The
 * setPadding* and setMargin* methods build an Insets and hand it to wrapPadding or wrapMargin, and
 * applyPadding and applyMargin turn a PaddingSpec or MarginSpec into Insets in the same way.
 * Callers must use the returned Region, because it may be a wrapper rather than the node they
 * passed in.
 */
package app.asset;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public class LayoutUtils {
  public static Region setPaddingLeft(Region node, double left) {
    // Only the left side changes. The other three sides are copied from getInsets, which in JavaFX
    // includes border insets as well as padding.
    Insets padding = node.getInsets();
    return wrapPadding(node, new Insets(padding.getTop(), padding.getRight(), padding.getBottom(), left));
  }

  public static Region setPaddingTop(Region node, double top) {
    Insets padding = node.getInsets();
    // Insets order is top, right, bottom, left.
    return wrapPadding(node, new Insets(top, padding.getRight(), padding.getBottom(), padding.getLeft()));
  }

  public static Region setPaddingBottom(Region node, double bottom) {
    Insets padding = node.getInsets();
    return wrapPadding(node, new Insets(padding.getTop(), padding.getRight(), bottom, padding.getLeft()));
  }

  public static Region setPaddingRight(Region node, double right) {
    Insets padding = node.getInsets();
    // The value given goes to the right side.
    return wrapPadding(node, new Insets(padding.getTop(), right, padding.getBottom(), padding.getLeft()));
  }

  public static Region wrapPadding(Node node, double padding) {
    return wrapPadding(node, new Insets(padding));
  }

  /**
   * A Region is padded in place and returned. Any other Node goes inside a new padded HBox, and
   * the caller has to place that HBox in the scene instead of the node.
   */
  public static Region wrapPadding(Node node, Insets padding) {
    if (node instanceof Region) {
      ((Region) node).setPadding(padding);
      return (Region) node;
    } else {
      HBox wrappedNode = new HBox(node);
      wrappedNode.setPadding(padding);
      return wrappedNode;
    }
  }

  public static Region setMarginLeft(Region node, double left) {
    // As with the padding setters, the kept sides come from getInsets, not from the node's current
    // margin.
    Insets margin = node.getInsets();
    return wrapMargin(node, new Insets(margin.getTop(), margin.getRight(), margin.getBottom(), left));
  }

  public static Region setMarginTop(Region node, double top) {
    Insets margin = node.getInsets();
    return wrapMargin(node, new Insets(top, margin.getRight(), margin.getBottom(), margin.getLeft()));
  }

  public static Region setMarginBottom(Region node, double bottom) {
    Insets margin = node.getInsets();
    return wrapMargin(node, new Insets(margin.getTop(), margin.getRight(), bottom, margin.getLeft()));
  }

  public static Region setMarginRight(Region node, double right) {
    Insets margin = node.getInsets();
    return wrapMargin(node, new Insets(margin.getTop(), right, margin.getBottom(), margin.getLeft()));
  }

  public static Region wrapMargin(Node node, double margin) {
    return wrapMargin(node, new Insets(margin));
  }

  /**
   * Each static setMargin stores a layout constraint on the node, and only a parent of that same
   * pane type reads it. So a VBox given a margin here shows it only when placed inside a VBox.
   * Every other node is wrapped in a new HBox, with the margin set on the node for that HBox to
   * read.
   */
  public static Region wrapMargin(Node node, Insets margin) {
    if (node instanceof VBox) {
      VBox.setMargin((VBox) node, margin);
      return (Region) node;
    } else if (node instanceof HBox) {
      HBox.setMargin((HBox) node, margin);
      return (Region) node;
    } else if (node instanceof StackPane) {
      StackPane.setMargin((StackPane) node, margin);
      return (Region) node;
    } else if (node instanceof GridPane) {
      GridPane.setMargin((GridPane) node, margin);
      return (Region) node;
    } else if (node instanceof BorderPane) {
      BorderPane.setMargin((BorderPane) node, margin);
      return (Region) node;
    } else {
      HBox wrappedNode = new HBox(node);
      HBox.setMargin(node, margin);
      return wrappedNode;
    }
  }

  /**
   * Like withTop and withBottom, this returns a new Insets and, given null, sets the other sides
   * to 0. For example, withLeft(null, 8) gives 0, 0, 0, 8, and withLeft(new Insets(1, 2, 3, 4), 8)
   * gives 1, 2, 3, 8.
   */
  public static Insets withLeft(Insets margin, int left) {
    Insets newMargin = null;

    if (margin == null) {
      newMargin = new Insets(0, 0, 0, left);
    } else {
      newMargin = new Insets(margin.getTop(), margin.getRight(), margin.getBottom(), left);
    }

    return newMargin;
  }

  public static Insets withTop(Insets old, int top) {
    Insets newInsets = null;

    if (old == null) {
      // Insets order is top, right, bottom, left.
      newInsets = new Insets(top, 0, 0, 0);
    } else {
      newInsets = new Insets(top, old.getRight(), old.getBottom(), old.getLeft());
    }

    return newInsets;
  }

  public static Insets withBottom(Insets old, int bottom) {
    Insets newInsets = null;

    if (old == null) {
      newInsets = new Insets(0, 0, bottom, 0);
    } else {
      newInsets = new Insets(old.getTop(), old.getRight(), bottom, old.getLeft());
    }

    return newInsets;
  }

  public static void applyPadding(Node node, PaddingSpec padding) {
    if (node == null) {
      return;
    }
    // Only a Region has padding, so other nodes are skipped without being wrapped.
    if (!(node instanceof Region region)) {
      return;
    }

    // Sides the spec does not set become 0, so any earlier padding is replaced rather than merged.
    double top = padding.hasTop() ? padding.getTop() : 0;
    double bottom = padding.hasBottom() ? padding.getBottom() : 0;
    double left = padding.hasLeft() ? padding.getLeft() : 0;
    double right = padding.hasRight() ? padding.getRight() : 0;

    region.setPadding(new Insets(top, right, bottom, left));
  }

  public static void applyMargin(Node node, MarginSpec margin) {
    if (node == null) {
      return;
    }

    // Unset sides become 0 as in applyPadding, but there is no Region check here because
    // wrapMargin accepts any node type.
    double top = margin.hasTop() ? margin.getTop() : 0;
    double bottom = margin.hasBottom() ? margin.getBottom() : 0;
    double left = margin.hasLeft() ? margin.getLeft() : 0;
    double right = margin.hasRight() ? margin.getRight() : 0;

    wrapMargin(node, new Insets(top, right, bottom, left));
  }
}
