package app.asset;

import javafx.scene.image.Image;
import javafx.scene.shape.Rectangle;

public class SnapshotProvider {

	/**
	 * Returns a snapshot of an empty rectangle.
	 */
	public Image snapshot() {
		Rectangle r1 = new Rectangle(0, 0);
		return r1.snapshot(null, null);
	}
}
