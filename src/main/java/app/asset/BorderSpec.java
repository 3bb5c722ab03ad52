package app.asset;

import javafx.scene.layout.BorderStrokeStyle;

/**
 * One side of a style's border: width, stroke style and colour.
 */
public class BorderSpec {

	private final int width;
	private final BorderStrokeStyle style;
	private final ColorSpec colour;

	public BorderSpec(int width, BorderStrokeStyle style, ColorSpec colour) {
		this.width = width;
		this.style = style;
		this.colour = colour;
	}

	/**
	 * The width is held as an int and returned as a double for layout.
	 */
	public double getWidth() {
		return width;
	}

	public BorderStrokeStyle getStyle() {
		return style;
	}

	public ColorSpec getColour() {
		return colour;
	}
}
