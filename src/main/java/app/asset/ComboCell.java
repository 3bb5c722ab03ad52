/*
 * List cell that shows each SelectableItem's node as its graphic instead of text.
 */
package app.asset;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ListCell;

class ComboCell extends ListCell<SelectableItem> {

	final ComboCellFactory factory;

	ComboCell(final ComboCellFactory factory) {
		this.factory = factory;
		this.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
	}

	@Override
	protected void updateItem(final SelectableItem item, final boolean empty) {
		super.updateItem(item, empty);

		// Cells are reused, so an empty cell must drop the graphic left from its previous item.
		if ((item != null) && !empty) {
			setGraphic(item.getNode());
		}
		else {
			setGraphic(null);
		}
	}
}
