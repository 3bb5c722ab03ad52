/*
 * Runs on the UI thread to rebuild the stage's scene around a view, stacking the menu bar, the
 * content and the status bar, and records the view as current.
 */
package app.asset;

import javafx.scene.Scene;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

class SceneSwitcher implements Runnable {

	final MainApp app;
	final ContentFactory view;

	SceneSwitcher(MainApp app, ContentFactory view) {
		this.app = app;
		this.view = view;
	}

	@Override
	public void run() {

		// A null view leaves both the scene and currentView unchanged.
		if (view == null) {
			app.createDefaultView();
		} else {

			// The new scene keeps the window's current size.
			double width = app.stage.getWidth();
			double height = app.stage.getHeight();

			Region content = view.createContent();

			VBox vBox = new VBox();

			vBox.getChildren().add(app.menuBar);
			vBox.getChildren().add(content);
			vBox.getChildren().add(StatusBar2.getBar());

			// Only the content grows vertically, so the menu bar and status bar keep their own
			// heights.
			VBox.setVgrow(content, Priority.ALWAYS);

			Scene scene = new Scene(vBox, width, height);
			app.stage.setScene(scene);

			app.currentView = view;
		}
	}

}
