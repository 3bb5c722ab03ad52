/*
 * Appends one node to the static StatusBar2 bar when run; StatusBar2.addNode queues it through
 * UiThread.runLater.
 */
package app.asset;

import javafx.scene.Node;

class AddNodeTask implements Runnable {
	final Node node;

	AddNodeTask(Node node) {
		this.node = node;
	}

	@Override
	public void run() {
		StatusBar2.bar.getChildren().add(node);
	}
}
