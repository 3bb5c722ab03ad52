/*
 * Cell factory that DynamicComboBox installs on its list; each call builds a fresh ComboListCell,
 * which renders one SelectableItem's text.
 */
package app.asset;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

class ComboListCellFactory implements Callback<ListView<SelectableItem>, ListCell<SelectableItem>> {
    final DynamicComboBox combo;
    
    ComboListCellFactory(DynamicComboBox combo) {
        this.combo = combo;
    }
    
    @Override
    public ListCell<SelectableItem> call(ListView<SelectableItem> param) {
        return new ComboListCell(this);
    }
    
}
