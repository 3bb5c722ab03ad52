/*
 * Exposes a MetadataForm to its parent as a validated panel. Listener registration goes to the
 * owner's validityListeners list, and the changed and validity checks are delegated to the owner's
 * form.
 */
package app.asset;

class MetadataFormAdapter implements ValidatedPanelListener {
    final MetadataForm owner;

    MetadataFormAdapter(MetadataForm owner) {
        this.owner=owner;
    }

    @Override
    public boolean isChanged() {
        // With no form there are no edits to report.
        if(owner.form==null)
            return false;

        return owner.form.isChanged();
    }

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
        // With no form the panel counts as valid, using the shared ValidationOk.DEFAULT.
        if(owner.form==null)
            return ValidationOk.DEFAULT;

        return owner.form.checkValidity();
    }
}
