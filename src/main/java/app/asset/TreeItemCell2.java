/*
 * Draws a tree row as a fixed-size icon box, a label and a row of decorations. The icon can switch
 * between closed and open forms, and a highlight colours the background until it is cleared, which
 * restores the earlier background.
 */
package app.asset;

import java.util.Collection;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Background;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;

class TreeItemCell2 extends HBox implements ColorHighlight {

    private Node closedIcon;

    /**
     * Stays null for items that are not searchable, so their icon never changes.
     */
    private Node openIcon;

    private HBox iconBox;

    private HBox decorationBox;

    private Label label;

    private boolean trimLabel;

    private boolean highlighted;

    private Background savedBackground;

    public TreeItemCell2(ItemView n) {
        // n.getIcon() must not be null, or construction fails. Only sources get an open icon.
        closedIcon = n.getIcon().createNode();
        if (n instanceof SearchableView) {
            SearchableView source = (SearchableView) n;
            openIcon = source.getOpenIcon().createNode();
        }
        // The 16 by 16 box keeps labels aligned whether the closed or open icon is shown.
        iconBox = new HBox(0.0);
        iconBox.setPrefHeight(16);
        iconBox.setPrefWidth(16);

        iconBox.getChildren().add(closedIcon);
        label = new Label(n.getLabel());
        decorationBox = new HBox(2);
        setDecorations(n.getDecorations());
        getChildren().add(iconBox);
        getChildren().add(label);
        getChildren().add(decorationBox);
    }

    /**
     * A null or empty collection just clears the decorations.
     */
    public void setDecorations(Collection decorations) {
        decorationBox.getChildren().clear();
        if (CollectionUtils.isNotEmpty(decorations)) {
            decorationBox.getChildren().addAll(decorations);
        }
    }

    public void setOpen(boolean open) {
        // Without an open icon the closed icon stays in place.
        if (openIcon == null) return;
        ObservableList children = iconBox.getChildren();
        children.clear();
        if (open) {
            children.add(openIcon);
        }
        else {
            children.add(closedIcon);
        }
    }

    public void setLabel(String label) {
        this.label.setText(label);
    }

    @Override
    public void clearHighlight() {
        // Clearing when nothing is highlighted does nothing, so the saved background is only
        // restored once.
        if (!highlighted) return;
        highlighted = false;
        setBackground(savedBackground);
        if (trimLabel) {
            String str = label.getText();
            String t = str.substring(0, str.length() - 1);
            label.setText(t);
        }
    }

    @Override
    public void highlight(Color color) {
        // Without this guard a second call would save the highlighted background and replace the
        // one clearHighlight restores.
        if (highlighted) return;
        highlighted = true;
        savedBackground = NodeStyles.applyHighlight(this, color);
    }

    @Override
    public boolean isHighlighted() {
        return highlighted;
    }

}
