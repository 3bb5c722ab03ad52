/*
 * Keeps a node's tooltip showing the form item's issue message while the item has an issue and the
 * default text otherwise, refreshing on validity changes through ValidityListener2.
 */
package app.asset;

import arc.gui.form.Form;
import arc.gui.form.FormItem;

import javafx.scene.Node;

public class ValidityLabelBinder {

	private Node node;
	private String defaultText;
	private FormItem item;

	public ValidityLabelBinder(Node node, Form form, FormItem item, HelpTooltipHandler handler, String defaultText) {
		this.node = node;
		this.item = item;
		this.defaultText = defaultText;
		form.configureItem(item, new ValidityListener2(this));

		// Without a current issue, no tooltip is installed until the first validity change.
		if (this.item.getIssue() != null) {
			updateLabel();
		}
	}

	void updateLabel() {
		if (item.getIssue() != null) {
			TooltipUtils.installTooltip(node, item.getIssueMessage());
		}
		else {
			TooltipUtils.installTooltip(node, defaultText);
		}
	}
}
