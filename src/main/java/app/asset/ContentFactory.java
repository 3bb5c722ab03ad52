/*
 * Creates the region for a view, which the window places into each new scene.
 */
package app.asset;

import javafx.scene.layout.Region;

public interface ContentFactory {

	public Region createContent();

}
