/*
 * List cell for target types that shows the type's getMimeType text and clears text and graphic
 * for empty or null cells.
 */
package app.asset;

import javafx.scene.control.ListCell;

class TypeListCell extends ListCell {

    final TypeCellFactory owner;

    TypeListCell(TypeCellFactory owner) {
        this.owner = owner;
    }


    public void updateItemText(MimeType type, boolean empty) {
        // The super call comes first so the cell's item and empty state are updated before its
        // text is set.
        super.updateItem(type, empty); 
        setGraphic(null);

        if ((!empty) && (type != null)) 
            setText(type.getMimeType());
         else 
            setText(null);
        
    }

    @Override
    public void updateItem(Object o, boolean empty) {
        updateItemText((MimeType) o, empty);
    }
}
