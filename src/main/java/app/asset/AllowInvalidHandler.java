/*
 * Handles clicks on the allow-invalid checkbox by passing a labelled AllowInvalidAction to
 * Log.runTask. The action receives this handler so it can reach both the checkbox and the panel.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.CheckBox;

class AllowInvalidHandler implements EventHandler<ActionEvent> {
    final CheckBox checkBox;
    final MetadataEditorPanel owner;

    AllowInvalidHandler(MetadataEditorPanel panel, CheckBox checkBox) {
        owner = panel;
        this.checkBox = checkBox;
 }

    @Override
    public void handle(ActionEvent actionEvent) {
        Log.runTask("Allow invalid metadata Checkbox action event", new AllowInvalidAction(this));
 }
}
