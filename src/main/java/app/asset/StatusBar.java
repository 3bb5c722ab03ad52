package app.asset;

import arc.gui.message.Status;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

/**
 * Status row showing an icon area on the left and a message label.
 */
public class StatusBar extends HBox implements StatusListener2 {

    /** a central fitting pane for the icon **/
    FitPane fitPane;

    /** a central label for the message **/
    Label label;

    /**
     * Constructs the status panel
     */
    public StatusBar() {
        this.fitPane = new FitPane();
        fitPane.setPrefSize(32, 32);

        this.label = new Label();
        label.setFont(Font.font("sans-serif", FontWeight.NORMAL, 11));
        LayoutUtils.setMarginBottom(label, 4);
        LayoutUtils.setMarginTop(label, 4);

        // Create the holding container
        StackPane view = new StackPane();
        view.setPrefSize(32, 32);
        view.getChildren().add(fitPane);
        view.setPadding(new Insets(4));

        getChildren().add(view);

        this.setSpacing(6);

        getChildren().add(label);
    }

    /**
     * Hides the icon.
     */
    @Override
    public void onUpdate() {
        // Only the icon is hidden; the label keeps its previous text.
        fitPane.setVisible(false);
    }

    /**
     * Shows a status message on the UI thread.
     *
     * @param level the status level
     * @param text is the human readable message
     */
    @Override
    public void onStatus(Status level, String text) {
        // Updates are passed to the UI thread, since status can be reported from any thread.
        UiThread.runLater(new StatusUpdater(this, level, text));
    }

    /**
     * Returns the javafx node to which the listener is registering.
     *
     * @return the underlying node
     */
    @Override
    public Node getNode() {
        return this;
    }
}
