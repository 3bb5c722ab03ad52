package app.asset;

import arc.gui.jfx.widget.icon.FontAwesomeIcon;

import javafx.scene.control.Button;

/**
 * Buttons that show only an icon glyph.
 */
public class IconButtons {

	/**
	 * A flat button showing the icon in the given size and colour.
	 */
	public static Button create(FontAwesomeIcon.Icon icon, int size, ColorSpec colour) {
		Button button = new Button();
		// The size is used for both width and height, so the glyph is square.
		button.setGraphic(icon.image(size, size, colour, null).createNode());
		// Tab skips the button, and the transparent background leaves only the glyph showing.
		button.setFocusTraversable(false);
		button.setStyle("-fx-background-color: transparent;");
		return button;
	}
}
