/*
 * Builds a file or directory input: a text field and a choose button side by side in an HBox.
 * Typed text goes through FileTextListener into the form field as a File. The button goes through
 * ChooseButtonHandler and chooseFile to a chooser dialog and writes the chosen path back into the
 * text field, and focus changes reach the FocusHandler. The FileType behind the field's data type
 * picks a file or a directory dialog, open or save, and the extension filters.
 */
package app.asset;

import arc.gui.form.Form;

import java.io.File;
import java.util.List;

import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;
import javafx.stage.Window;

public class FileFormWidgetFactory implements WidgetFactory {

    @Override
    public Region create(Form form, FormField formField,
                         FocusHandler focusHandler, EnterKeySubmitHandler enterSubmitHandler) {
        return buildFileField(form, formField, focusHandler, enterSubmitHandler);
    }

    protected Region buildFileField(Form form, FormField formField,
                                    FocusHandler focusHandler, EnterKeySubmitHandler enterSubmitHandler) {

        TextField field = new TextField();
        DataType dataType = formField.getDataType();
        // The field's value type must be a FileType; any other type throws ClassCastException.
        FileType ftype = (FileType) dataType.getValueType();
        String message = (!ftype.isDirectory()) ? "file" : "directory";
        field.setPromptText("enter a " + message + " name");
        // The text listener is attached before the initial setText below, so seeding an existing
        // value also runs through FileTextTask and stores a File built from that text.
        field.textProperty().addListener(new FileTextListener(this, formField));
        FormBorders.addSolidBorder(field);

        if (focusHandler != null) {
            field.focusedProperty().addListener(new FileFocusListener(this, focusHandler, formField));
        }

        // Editability follows isEnabled and visibility follows isVisible, the same mapping the form
        // listeners use.
        field.editableProperty().set(formField.isEnabled());
        field.visibleProperty().set(formField.isVisible());

        if (formField.getValue() != null) {
            // A non-null value must be a File; its toString form becomes the starting text.
            File path = (File) formField.getValue();
            field.setText(path.toString());
        }

        Button button = new Button("choose ...");
        button.setOnAction(new ChooseButtonHandler(this, field, formField));
        // The button is disabled while the field is only made read-only, so a disabled item still
        // shows its path but cannot be changed by typing or by choosing.
        button.setDisable(!formField.isEnabled());
        button.setVisible(formField.isVisible());

        HBox hbox = new HBox(field, button);
        hbox.setSpacing(5.0);
        // The text field takes all the extra width, and the button keeps its preferred size.
        HBox.setHgrow(field, Priority.ALWAYS);
        // Once bound, the field's background follows whatever background the HBox gets and can no
        // longer be set on its own.
        field.backgroundProperty().bind(hbox.backgroundProperty());

        FieldOptions options = formField.getOptions();
        if (options != null && options.getFirst() != null) {
            Scaler scaler = options.getFirst();
            // The same width rule as the email factory, applied to the whole HBox: a FactorScaler
            // is evaluated at positive infinity, and any other scaler at 1.0 cut to an int, so
            // 240.9 becomes 240.
            if (scaler instanceof FactorScaler) {
                double width = scaler.apply(Double.POSITIVE_INFINITY);
                hbox.setPrefWidth(width);
            }
            else {
                int width = (int) scaler.apply(1.0);
                hbox.setPrefWidth(width);
            }
        }
        else {
            // Without a scaler option the box is set to grow horizontally instead of getting a
            // fixed width.
            LayoutHelpers.setHorizontalGrow(hbox);
        }

        return hbox;
    }

    /**
     * Called by ChooseButtonHandler; the result is null when the dialog is cancelled.
     */
    File chooseFile(String filename, FormField formField, Window window) {
        DataType dataType = formField.getDataType();
        FileType ftype = (FileType) dataType.getValueType();
        if (ftype.isDirectory()) {
            return chooseDirectory(filename, formField, window, ftype);
        }
        else {
            return showFileDialog(filename, formField, window, ftype);
        }
    }

    /**
     * Shows a directory chooser titled with the field's tooltip and returns the chosen directory,
     * or null on cancel.
     */
    private File chooseDirectory(String directory, FormField formField, Window window, FileType ftype) {

        File dir = null;
        DirectoryChooser fc = new DirectoryChooser();

        String title = formField.getTooltip();
        fc.setTitle(title);

        dir = fc.showDialog(window);
        return dir;
    }

    private File showFileDialog(String filename, FormField formField,
                                Window window, FileType ftype) {

        File dir = null;
        FileChooser fc = new FileChooser();

        String title = formField.getTooltip();
        fc.setTitle(title);

        if (ftype.hasExtensions()) {
            // Each NameAndValues entry becomes one filter through ExtensionFilterMapper.
            List<NameAndValues> exts = ftype.getExtensions();
            fc.getExtensionFilters().addAll(
                    CollectionUtils3.mapSafe(exts, new ExtensionFilterMapper(this)));
        }
        // The current text is offered as the starting file name; null text keeps the dialog's
        // default.
        if (filename != null) {
            fc.setInitialFileName(filename);
        }

        // Writable types use a save dialog, which lets the user name a file that does not exist
        // yet; other types use an open dialog.
        if (ftype.isWritable()) {
            dir = fc.showSaveDialog(window);
        }
        else {
            dir = fc.showOpenDialog(window);
        }
        return dir;
    }
}
