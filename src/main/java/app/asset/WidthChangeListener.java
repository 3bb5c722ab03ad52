/*
 * Keeps a NumericFormItem's VBox container and text field as wide as the item's own preferred
 * width; changed forwards to widthChanged.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class WidthChangeListener implements ChangeListener<Number> {
    final NumericFormItem owner;

    WidthChangeListener(NumericFormItem owner) {
        this.owner = owner;
    }

    public void widthChanged(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
        // A null new value is ignored, leaving the previous widths in place.
        if (newValue == null) {
            return;
        }

        double width = newValue.doubleValue();

        owner.container.setPrefWidth(width);
        owner.textField.setPrefWidth(width);
    }

    @Override
    public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
        widthChanged(observable, oldValue, newValue);
    }
}
