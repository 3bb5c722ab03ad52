/*
 * Table cell that shows its item, a Node, as the graphic and never as text.
 */
package app.asset;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.TableCell;

class NodeTableCell extends TableCell {

    final CellFactory factory;

    NodeTableCell(final CellFactory cellfactory) {
        super();
        factory = cellfactory;
    }

    protected void updateNode(final Node node, final boolean flag) {
        super.updateItem(node, flag);
        setText(null);
        // Empty cells and null items clear the graphic, so a reused cell does not keep showing an
        // earlier row's node.
        if(node == null || flag)
        {
            setGraphic(null);
        } else
        {
            // Adds 2 pixels of padding on the left and right only.
            setPadding(new Insets(0.0D, 2D, 0.0D, 2D));
            setGraphic(node);
        }
    }

    protected void updateItem(final Object obj, final boolean flag) {
        updateNode((Node)obj, flag);
    }
}
