/*
 * Handles the choose button beside a file text field. It reads the field's current text and
 * window, asks FileFormWidgetFactory.chooseFile for a path, and writes the result back into the
 * same text field, whose own listener then carries it to the form.
 */
package app.asset;

import java.io.File;
import java.io.IOException;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Scene;
import javafx.scene.control.TextField;
import javafx.stage.Window;

class ChooseButtonHandler implements EventHandler<ActionEvent> {

    final TextField field;
    final FormField formField;
    final FileFormWidgetFactory factory;

    ChooseButtonHandler(FileFormWidgetFactory factory, TextField field, FormField formField) {

        this.factory = factory;
        this.field = field;
        this.formField = formField;
    }

    @Override
    public void handle(ActionEvent event) {

        String filename = field.getText();
        Scene scene = field.getScene();
        Window window = scene.getWindow();
        File path = factory.chooseFile(filename, formField, window);

        // A cancelled chooser returns null, and that null is passed straight to the text field.
        if (path == null) {
            field.setText(null);
        }
        else {
            try {
                // getCanonicalPath resolves "." and ".." segments but may throw IOException; the
                // absolute path is the fallback, so the field still receives a path.
                String canon = path.getCanonicalPath();
                field.setText(canon);
            } catch (IOException ex) {
                field.setText(path.getAbsolutePath());
            }
        }
    }
}
