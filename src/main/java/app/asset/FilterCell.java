/*
 * A list cell for the search combo that shows each template's toString text and stays blank when
 * empty. updateItem casts every item to XmlTemplate, so the list may hold only templates or nulls.
 */
package app.asset;

import javafx.scene.control.ListCell;

class FilterCell extends ListCell {
	
	final FilterCellFactory factory;
	
	FilterCell(FilterCellFactory factory) {
		this.factory = factory;
	}

	public void renderItem(XmlTemplate item, boolean empty) {
        super.updateItem(item, empty);
        // The graphic is cleared every time because cells are reused for different items.
        setGraphic(null);
        if (item == null || empty) {
        	setText(null);
        } else {
        	setText(item.toString());
        }

	}

	@Override
	public void updateItem(Object item, boolean empty) {
		renderItem((XmlTemplate) item, empty);
	}

}
