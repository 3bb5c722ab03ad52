package app.asset;

import javafx.scene.Node;

/**
 * Cell renderer interface.
 */
public interface CellRenderer {

    /**
     * Render cell value as JavaFX node.
     * @param col column
     * @param value cell value
     * @return node
     */
    public Node render(Object col, Object value);

}
