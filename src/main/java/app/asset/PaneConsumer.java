/*
 * Receives the wrapping pane after RepeatGroupRefresher has rebuilt its grid.
 */
package app.asset;

import javafx.scene.Node;

interface PaneConsumer {

    void accept(Node n);
}
