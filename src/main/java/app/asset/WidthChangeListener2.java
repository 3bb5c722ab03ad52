/*
 * Keeps the suggestion field's preferred width equal to the box's preferred width.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class WidthChangeListener2 implements ChangeListener<Number> {

    final TextSearchBox box;

    WidthChangeListener2(TextSearchBox box) {
        this.box = box;
    }

    @Override
    public void changed(ObservableValue<? extends Number> observableValue, Number old, Number current) {
        // Applies each new width as it arrives; the old value is not used.
        box.suggestField.setPrefWidth(current.doubleValue());
    }
}
