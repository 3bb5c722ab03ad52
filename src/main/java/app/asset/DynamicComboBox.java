/*
 * Combo box whose choices are reloaded from a DataProvider on arming and on key presses in its
 * editor; the load callback then fills and opens the list.
 */
package app.asset;

import javafx.scene.control.ComboBox;

public class DynamicComboBox extends ComboBox {

    private DataProvider dataSource;
    
    public DynamicComboBox(DataProvider dataSource) {
        this.dataSource = dataSource;
        getEditor().setOnKeyPressed(new ComboKeyHandler(this));
        armedProperty().addListener(new ComboArmedListener(this));
        setCellFactory(new ComboListCellFactory(this));
    }
    
    void refresh() {
        this.dataSource.load(null, 0L, 100L, new ComboLoadCallback(this));
    }
    
}
