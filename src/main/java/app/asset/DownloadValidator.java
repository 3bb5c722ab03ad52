/*
 * Validity source for AssetDestroyDialog. It reports form changes, shares the dialog's
 * validityListeners, and passes only when there is something to destroy and the confirm box is
 * ticked.
 */
package app.asset;

import arc.gui.form.Form;

class DownloadValidator implements ValidatedPanelListener {
    final Form form;
    final AssetDestroyDialog owner;

    DownloadValidator(AssetDestroyDialog owner, Form form) {
        this.owner = owner;
        this.form = form;
    }

    @Override
    public boolean isChanged() {
        return form.isChanged();
    }

    /**
     * Listeners go into the dialog's shared list, so the dialog's ClearListener fires reach them.
     */
    @Override
    public void addValidationListener(Callback4 listener) {
        owner.validityListeners.add(listener);
    }

    @Override
    public void removeValidationListener(Callback4 listener) {
        owner.validityListeners.remove(listener);
    }

    @Override
    public ServiceConfig checkValidity() {
        // This check comes first, so an empty selection fails even when confirmed.
        if (owner.nothingToDestroy) {
            return new ValidationFailure("Nothing to download.");
        }
        Boolean confirm = (Boolean) owner.confirmField.getValue();
        // An unset (null) or false confirmation fails.
        if (confirm != null && confirm) {
            return ValidationOk.DEFAULT;
        }
        return new ValidationFailure("You must confirm.");
    }
}
