/*
 * Refreshes a label's text from the field's string value whenever the field changes.
 */
package app.asset;

import arc.gui.form.FormItem;

import javafx.scene.Node;
import javafx.scene.control.Label;

class LabelTextUpdater extends FormItemListenerAdapter {

	final Node node;

	LabelTextUpdater(Node node) {
		this.node = node;
	}

	@Override
	public void onItemChanged(FormItem t) {
		// Other nodes, such as a rendered URL region, are left unchanged.
		if (node instanceof Label) {
			((Label) node).setText(t.getStringValue());
		}
	}
}
