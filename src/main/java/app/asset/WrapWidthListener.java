/*
 * Change listener that sets the owning LabelPane's text wrapping width to each new observed value;
 * LabelPane attaches it to its own preferred width.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class WrapWidthListener implements ChangeListener {

    final LabelPane owner;
    
    WrapWidthListener(LabelPane owner) {
        this.owner = owner;
    }
    
    public void onWidthChanged(ObservableValue observable, Number oldValue, Number newValue) {
        // For example, a preferred width of 200 makes the label's text wrap at 200.
        this.owner.label.setWrappingWidth(newValue.doubleValue());
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        this.onWidthChanged(
                observable, 
                (Number) oldValue, 
                (Number) newValue);
    }
}
