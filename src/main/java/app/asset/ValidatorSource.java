/*
 * Validity source that CollectionEditor2 registers on itself, combining its metadata editor and
 * its form.
 */
package app.asset;

class ValidatorSource implements ValidatedPanelListener {
    final CollectionEditor2 owner;

    ValidatorSource(CollectionEditor2 owner) {
        this.owner = owner;
    }

    /**
     * Only metadata edits count as changes; form edits do not.
     */
    @Override
    public boolean isChanged() {
        if (owner.metaEditor == null) {
            return false;
        } else {
            return owner.metaEditor.isChanged();
        }
    }

    /**
     * Listeners join changeListeners, which ChangeListener2 fires on metadata edits.
     */
    @Override
    public void addValidationListener(Callback4 listener) {
        owner.changeListeners.add(listener);
    }

    @Override
    public void removeValidationListener(Callback4 listener) {
        owner.changeListeners.remove(listener);
    }

    @Override
    public ServiceConfig checkValidity() {
        // Metadata is checked before the form, and the first failure is returned.
        if (owner.metaEditor != null) {
            ServiceConfig meconfig = owner.metaEditor.checkValidity();
            if (!meconfig.isValid()) {
                return meconfig;
            }
        }

        // No form exists in update mode, so only the metadata is checked there.
        if (owner.form != null) {
            ServiceConfig formconfig = owner.form.checkValidity();
            if (!formconfig.isValid()) {
                return formconfig;
            }
        }

        return ValidationOk.DEFAULT;
    }
}
