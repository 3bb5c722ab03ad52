package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Hides the suggestion popup whenever focus changes either way.
 */
class FocusHideListener implements ChangeListener {

    final SuggestField owner;

    FocusHideListener(SuggestField owner) {
        this.owner = owner;
    }

    public void onFocusChanged(ObservableValue o, Boolean aBoolean, Boolean aBoolean1) {
        owner.popup.hide();
    }

    @Override
    public void changed(ObservableValue o, Object o1, Object o2) {
        onFocusChanged(o, (Boolean) o1, (Boolean) o2);
    }
}
