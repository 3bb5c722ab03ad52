/*
 * List cell for DynamicComboBox's popup that shows an item's text, and shows nothing for empty
 * cells, null items and items whose text is null.
 */
package app.asset;

import javafx.scene.control.ListCell;

class ComboListCell extends ListCell<SelectableItem> {
    
    final ComboListCellFactory factory;
    
    ComboListCell(ComboListCellFactory factory) {
        this.factory = factory;
    }

    @Override
    public void updateItem(SelectableItem removed, boolean empty) {
        super.updateItem(removed, empty);
        // Applied on each update, so the popup list keeps a minimum height of 100.
        getListView().setMinHeight(100);
        if (!empty && removed != null) {
            String item = removed.getText();
            if (item == null) setText(null);
            else setText(item.toString());
        }
        else setText(null);
    }
}
