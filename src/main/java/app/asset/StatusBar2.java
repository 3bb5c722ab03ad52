/*
 * Keeps one lazily built, fixed-height status bar in a static field; getBar returns it, and
 * addNode queues nodes onto it.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;

public class StatusBar2 {
	static HBox bar;

	public static Region getBar() {
		ensureBuilt();
		return bar;
	}

	public static void addNode(Node node) {
		ensureBuilt();
		// The bar is built first, so AddNodeTask finds the static field set when it runs later.
		UiThread.runLater(new AddNodeTask(node));;
	}

	/**
	 * Synchronized so that concurrent first calls create only one bar.
	 */
	private synchronized static void ensureBuilt() {
		if (bar == null) {
			bar = new HBox();
			// Equal preferred, minimum and maximum heights pin the bar at 20.
			bar.setPrefHeight(20);
			bar.setMinHeight(20);
			bar.setMaxHeight(20);
			bar.setBorder(new Border(new BorderStroke(Color.BLACK, BorderStrokeStyle.SOLID,
					new CornerRadii(2), new BorderWidths(0.6))));
		}
	}

}
