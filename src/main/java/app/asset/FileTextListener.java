/*
 * Forwards each real change of the file path text to a FileTextTask through Log.runTask and
 * includes the new text in the log message.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class FileTextListener implements ChangeListener<String> {

    final FormField formField;
    final FileFormWidgetFactory factory;

    FileTextListener(FileFormWidgetFactory factory, FormField formField) {
        this.factory = factory;
        this.formField = formField;
    }

    @Override
    public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
        // An unchanged value returns early, before any task or message is built.
        if (ValueUtil.equal(oldValue, newValue)) {
            return;
        }
        String message = "FileFormItem: " + newValue;
        Log.runTask(message, new FileTextTask(this, newValue));
    }
}
