/*
 * Forwards each real change of a text field's content to a TextValueTask through Log.runTask.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class TextChangeListener implements ChangeListener<String> {

    final FormField formField;
    final TextFieldFormWidgetFactory factory;

    TextChangeListener(TextFieldFormWidgetFactory factory, FormField formField) {
        this.factory = factory;
        this.formField = formField;
    }

    @Override
    public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {

        // An unchanged value returns early, before any task is created.
        if (ValueUtil.equal(oldValue, newValue)) {
            return;
        }

        String message = "RealTypeFormItem text changed";
        Log.runTask(message, new TextValueTask(this, newValue));
    }
}
