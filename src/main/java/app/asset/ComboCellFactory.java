/*
 * Supplies a new ComboCell each time the combo box's list view asks for a cell, so menu items
 * render as graphics rather than text.
 */
package app.asset;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

/**
 * Allows the combobox menu items to show graphic content.
 */
class ComboCellFactory implements Callback<ListView<SelectableItem>, ListCell<SelectableItem>> {

	final BooleanFieldFactory factory;

	ComboCellFactory(final BooleanFieldFactory factory) {
		this.factory = factory;
	}

	@Override
	public ListCell<SelectableItem> call(final ListView<SelectableItem> param) {
		return new ComboCell(this);
	}
}
