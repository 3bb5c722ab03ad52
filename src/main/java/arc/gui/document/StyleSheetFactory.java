/*
 * Builds a style sheet named "default" out of bold or italic TextStyles and paddings, registers
 * each style under a key such as "xml.element.label", and then installs the sheet as the default.
 */
package arc.gui.document;

import app.asset.StyleSheet;

/**
 * Builds the default style sheet of documents (detail panes, XML renderings).
 */
public class StyleSheetFactory {

	/**
	 * Sets the default style sheet, which {@link StyleSheet#getDefault()} returns from then on.
	 */
	public static void init() {
		StyleSheet sheet = new StyleSheet("default");

		TextStyle document = new TextStyle();
		// Sets all four sides to 4; no margin is set, so applyTo wraps the node for padding only.
		document.setPadding(4);
		sheet.putStyle("document", document);

		TextStyle title = new TextStyle();
		title.addStyles(TextStyle.Style.BOLD);
		// Only top and bottom are set; left and right stay -1, which applyTo turns into 0.
		title.setPaddingTop(4);
		title.setPaddingBottom(4);
		sheet.putStyle("section.title", title);

		TextStyle label = new TextStyle();
		label.addStyles(TextStyle.Style.BOLD);
		label.setPaddingBottom(2);
		sheet.putStyle("document.table.label", label);

		TextStyle value = new TextStyle();
		// No font style is added, so applyTo skips applyFont and only pads the node.
		value.setPaddingLeft(8);
		value.setPaddingBottom(2);
		sheet.putStyle("document.table.value", value);

		TextStyle paragraphs = new TextStyle();
		paragraphs.setPaddingLeft(8);
		sheet.putStyle("document.paragraph", paragraphs);

		TextStyle elementTop = new TextStyle();
		elementTop.addStyles(TextStyle.Style.BOLD);
		elementTop.setPaddingTop(4);
		sheet.putStyle("xml.element.top", elementTop);

		TextStyle elementLabel = new TextStyle();
		elementLabel.addStyles(TextStyle.Style.BOLD);
		// Bold with no padding or margin, so applyTo returns the node itself, unwrapped.
		sheet.putStyle("xml.element.label", elementLabel);

		TextStyle elementValue = new TextStyle();
		elementValue.setPaddingLeft(8);
		sheet.putStyle("xml.element.value", elementValue);

		TextStyle attributeLabel = new TextStyle();
		attributeLabel.addStyles(TextStyle.Style.ITALIC);
		sheet.putStyle("xml.attribute.label", attributeLabel);

		TextStyle attributeValue = new TextStyle();
		attributeValue.setPaddingLeft(8);
		sheet.putStyle("xml.attribute.value", attributeValue);

		TextStyle paragraph = new TextStyle();
		paragraph.setPaddingBottom(8);
		sheet.putStyle("xml.element.paragraph", paragraph);

		// Installed last, once every style is in place.
		StyleSheet.setDefault(sheet);
	}
}
