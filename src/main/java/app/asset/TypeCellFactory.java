/*
 * Builds the combo box's list cells, which show a target mime type's raw type string; call adapts
 * the untyped JavaFX Callback to createCell.
 */
package app.asset;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

class TypeCellFactory implements Callback {

    final TranscoderOptionsPane owner;

    TypeCellFactory(TranscoderOptionsPane owner) {
        this.owner = owner;
    }

    public ListCell createCell(ListView listView) {
        return new TypeListCell(this);
    }

    public Object call(Object o) {
        return createCell((ListView) o);
    }
}
