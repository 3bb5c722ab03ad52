package app.asset;

import javafx.scene.Node;

/**
 * Cell renderer interface; T is the type of the cell values it renders.
 */
public interface CellRenderer<T> {

    /**
     * Render cell value as JavaFX node.
     * @param col column
     * @param value cell value
     * @return node
     */
    public Node render(Object col, T value);

}
