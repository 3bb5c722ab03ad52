/*
 * Hides the owning SuggestField's suggestion popup on every change of the field's focused
 * property, whether focus was gained or lost; changed casts the values to Boolean and delegates.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class FocusHideListener implements ChangeListener {

    final SuggestField owner;

    FocusHideListener(SuggestField owner) {
        this.owner = owner;
    }

    public void onFocusChanged(ObservableValue o, Boolean oldValue, Boolean newValue) {
        owner.popup.hide();
    }

    @Override
    public void changed(ObservableValue o, Object oldValue, Object newValue) {
        onFocusChanged(o, (Boolean) oldValue, (Boolean) newValue);
    }
}
