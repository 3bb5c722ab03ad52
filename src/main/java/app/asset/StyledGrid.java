/*
 * Lays out label-value pairs in a two-column GridPane, with labels in column 0 and values in
 * column 1, and advances a row counter after each pair or spacer. Each cell is wrapped in a
 * StyledNode, which applies the label or value style when that style is not null. The grid is a
 * GridPane itself, so it serves as its own node.
 */
package app.asset;

import arc.gui.document.TextStyle;

import javafx.scene.Node;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;

/** Represents a grid of label-value pairs with independent styling. */
public class StyledGrid extends GridPane implements NodeSupplier {

	/**
	 * Index of the next empty row. It starts at 0 and only grows, so rows are never overwritten.
	 */
	private int row;
	private TextStyle labelStyle;
	private TextStyle valueStyle;

	public StyledGrid(TextStyle labelStyle, TextStyle valueStyle) {
		this(null, labelStyle, valueStyle);
	}

	public StyledGrid(TextStyle style, TextStyle labelStyle, TextStyle valueStyle) {
		super();
		this.labelStyle = labelStyle;
		this.valueStyle = valueStyle;

		ColumnConstraints col0 = new ColumnConstraints();
		ColumnConstraints col1 = new ColumnConstraints();
		getColumnConstraints().addAll(col0, col1);
	}

	public void addRow(String header, String value) {
		addCell(labelStyle, new Text(header), 0);
		addCell(valueStyle, new CopyableText(value), 1);
		row ++;
	}

	public void addRow(String header, Node value) {
		addCell(labelStyle, new Text(header), 0);
		addCell(valueStyle, value, 1);
		row ++;
	}

	public void addRow(Node header, Node value) {
		// A null style leaves a header node built by the caller exactly as given.
		addCell(null, header, 0);
		addCell(valueStyle, value, 1);
		row ++;
	}

	private void addCell(TextStyle style, Node node, int col) {
		add(new StyledNode(style, node).getNode(), col, row, 1, 1);
	}

	@Override
	public Node getNode() {
		return this;
	}

	public void setSpacing(int spacing) {
		setHgap(spacing);
		setVgap(spacing);
	}

	public void addSpacer(int y) {
		Pane spacing = new Pane();
		spacing.setPrefHeight(y);
		spacing.setMinHeight(y);
		// Spans both columns. Min and preferred height are both set to y so the gap is not shrunk
		// below y.
		add(spacing, 0, row, 2, 1);
		row ++;
	}
}
