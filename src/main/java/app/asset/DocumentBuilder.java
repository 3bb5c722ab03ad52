/*
 * Builds a vertical JavaFX layout out of text lines, nested builders and grids. Each add call
 * stores the supplier in children and appends its node to the VBox at once, so the box always
 * matches the list in order. Child builders returned by addSection can still be filled after they
 * are attached, because their box is already inside this one. Padding is merged one side at a
 * time, and getNode reapplies both the padding and the style each time it is called.
 */
package app.asset;

import arc.gui.document.TextStyle;

import java.util.ArrayList;
import java.util.List;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

/**
 * A {@code DocumentBuilder} object represents a larger document section
 * within a document.
 */
public class DocumentBuilder implements NodeSupplier {

	private TextStyle style;
	private List children;
	private VBox box;
	/**
	 * Stays null until a setPadding method runs. Each side is merged into the previous insets, so
	 * setting left and then top keeps both values.
	 */
	private Insets padding;

	public DocumentBuilder(TextStyle style) {
		this.style = style;

		children = new ArrayList();
		padding = null;
		box = new VBox();
	}

	public DocumentBuilder(TextStyle style, String title) {
		this(style);
		// Calling this(style) first means the list and box exist before the title text is added.
		addText(title);
	}

	public DocumentBuilder(TextStyle style, NodeSupplier node) {
		this(style);
		addNode(node);
	}

    public void setPaddingLeft(int left) {
		padding = LayoutUtils.withLeft(padding, left);
		LayoutUtils.wrapMargin(box, padding);
	}

	public void setPaddingTop(int top) {
		padding = LayoutUtils.withTop(padding, top);
		LayoutUtils.wrapMargin(box, padding);
	}

	public void setPaddingBottom(int bottom) {
		padding = LayoutUtils.withBottom(padding, bottom);
		LayoutUtils.wrapMargin(box, padding);
	}

	public void addText(String text) {
		StyledNode node = new StyledNode(style, new Text(text));
		children.add(node);
		box.getChildren().add(node.getNode());
	}

	/**
	 * The parameter shadows the field, so this text gets the given style instead of the builder's
	 * own.
	 */
	public void addText(TextStyle style, String text) {
		StyledNode node = new StyledNode(style, new Text(text));
		children.add(node);
		box.getChildren().add(node.getNode());
	}

	public DocumentBuilder addSection() {
		return addSection((TextStyle)null);
	}

	/**
	 * A null style leaves the section unstyled, because getNode only applies a style that is not
	 * null.
	 */
	public DocumentBuilder addSection(TextStyle style) {
		DocumentBuilder section = new DocumentBuilder(style);
		this.addNode(section);
		return section;
	}

	public DocumentBuilder addTitledSection(TextStyle style, String title) {
		DocumentBuilder section = new DocumentBuilder(style, title);
		this.addNode(section);
		return section;
	}

	public DocumentBuilder addNode(TextStyle style, NodeSupplier section) {
		// Wraps the supplier in a new builder that carries the style, instead of styling the
		// supplier's node directly.
		DocumentBuilder subnode = new DocumentBuilder(style, section);
		this.addNode(subnode);
		return subnode;
	}

	public StyledGrid addGrid(TextStyle labelStyle, TextStyle valueStyle) {
		StyledGrid grid = new StyledGrid(labelStyle, valueStyle);
		this.addNode(grid);
		return grid;
	}

	public void addNode(NodeSupplier node) {
		children.add(node);
		// getNode runs at add time, so a child builder's style is applied now. Padding set on the
		// child later still shows, because its setters reapply the margin themselves.
		box.getChildren().add(node.getNode());
	}

	@Override
	public Node getNode() {
		if (padding != null) {
			LayoutUtils.wrapMargin(box, padding);
		}
		if (style != null) {
			style.applyTo(box);
		}
		return box;
	}
}
