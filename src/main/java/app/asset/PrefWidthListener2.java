/*
 * Keeps a relative-date widget's container and combo box as wide as the widget's preferred width,
 * and applies each new value as it changes.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class PrefWidthListener2 implements ChangeListener {
    
    final RelativeDateFieldWidget widget;
    PrefWidthListener2(RelativeDateFieldWidget widget) {
        this.widget = widget;
    }

    public void applyWidth(ObservableValue ov, Number oldWidth, Number w) {
        // A null new value leaves both widths unchanged.
        if (w != null) {
            widget.container.setPrefWidth(w.doubleValue());
            widget.comboBox.setPrefWidth(w.doubleValue());
        }
    }

    @Override
    public void changed(ObservableValue ov, Object oldValue, Object value) {
        applyWidth(ov, (Number) oldValue, (Number) value);
    }
}
