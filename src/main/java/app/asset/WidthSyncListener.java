/*
 * Follows a DateSearchView's preferred width and copies each new non-null value to the view's VBox
 * and date picker, so the controls stay as wide as the view.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class WidthSyncListener implements ChangeListener {

    final DateSearchView owner;

    WidthSyncListener(DateSearchView owner) {
        this.owner = owner;
    }

    public void onWidthChanged(ObservableValue o, Number oldNumber, Number newNumber) {
        if (newNumber != null) {
            double width = newNumber.doubleValue();

            owner.box.setPrefWidth(width);
            owner.datePicker.setPrefWidth(width);
        }
    }

    @Override
    public void changed(ObservableValue o, Object oldValue, Object newValue) {
        onWidthChanged(o, (Number) oldValue, (Number) newValue);
    }
}
