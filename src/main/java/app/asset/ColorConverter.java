/*
 * Turns a ColorSpec into a JavaFX Color by scaling 0–255 channel values to the 0–1 range Color
 * expects; a null spec yields null.
 */
package app.asset;

import javafx.scene.paint.Color;

/**
 * Converts {@link ColorSpec} to a <code>javafx.scene.paint.Color</code>.
 */
public class ColorConverter {

	/**
	 * Any spec that is not an RgbaColor is treated as a ColorPalette.
	 */
	public static Color toColor(final ColorSpec colorSpec) {
		if (colorSpec == null) {
			return null;
		} else if (colorSpec instanceof RgbaColor) {
			return toColor((RgbaColor) colorSpec);
		} else {
			return toColor((ColorPalette) colorSpec);
		}
	}

	public static Color toColor(final ColorPalette c) {
		if (c == null) {
			return null;
		}
		// Palette colors are always opaque; e.g. red 255 becomes 1.0 and 128 about 0.502.
		return new Color(c.getRed() / 255.0, c.getGreen() / 255.0, c.getBlue() / 255.0, 1.0);
	}

	public static Color toColor(final RgbaColor c) {
		if (c == null) {
			return null;
		}
		return new Color(c.getRed() / 255.0, c.getGreen() / 255.0, c.getBlue() / 255.0, c.getAlpha());
	}

}
