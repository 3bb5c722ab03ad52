package app.asset;

import javafx.scene.paint.Color;

/**
 * This marks a JavaFX component as being able to be highlighted.
 */
public interface ColorHighlight {
	public void highlight(final Color color);

	public boolean isHighlighted();

	public void clearHighlight();
}
