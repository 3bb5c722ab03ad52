/*
 * Reacts to SuggestField text changes only while the field is listening: it calls the loader,
 * hides the popup for blank text, and otherwise refreshes suggestions unless searches are
 * suppressed.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class SuggestTextListener implements ChangeListener {

    final SuggestField owner;

    SuggestTextListener(SuggestField owner) {
        this.owner = owner;
    }

    public void onTextChanged(ObservableValue observableValue, String oldText, String newText) {
        if (owner.listening) {
            owner.loader.load();

            // Blank text hides the popup before any suggestion lookup, so whitespace alone does
            // not start one.
            if (Strings.isBlank(owner.getText())) {
                owner.popup.hide();
                return;
            }

            if (!owner.suppressSearch) {
                // get suggestions
                owner.updateSuggestions();
            }
        }
    }

    @Override
    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        onTextChanged(observableValue, (String) oldValue, (String) newValue);
    }
}
