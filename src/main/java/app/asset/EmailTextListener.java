/*
 * Turns each real change of the email text into an EmailTextTask run through Log.runTask, which
 * then stores the new text in the form field.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class EmailTextListener implements ChangeListener<String> {

    final FormField formField;
    final EmailFormWidgetFactory factory;

    EmailTextListener(EmailFormWidgetFactory factory, FormField formField) {
        this.factory = factory;
        this.formField = formField;
    }

    @Override
    public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {

        // An unchanged value returns early, before any task is created.
        if (ValueUtil.equal(oldValue, newValue)) {
            return;
        }
        Log.runTask("EmailFormItem value change", new EmailTextTask(this, newValue));
    }
}
