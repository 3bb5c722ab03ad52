/*
 * Presents CollectionForm's metadata editor and details form as one validated panel. The changed
 * state comes only from the metadata editor. Validity checks the metadata first and then the form,
 * returning the first invalid result or an OK default.
 */
package app.asset;

class MetaValidityDelegate implements ValidatedPanelListener {
	final CollectionForm owner;

	MetaValidityDelegate(CollectionForm owner) {
		this.owner = owner;
	}

	@Override
	public boolean isChanged() {
		if (owner.metaForm == null) {
			return false;
		}
		return owner.metaForm.isChanged();
	}

	@Override
	public void addValidationListener(Callback4 listener) {
		owner.metaChangeListeners.add(listener);
	}

	@Override
	public void removeValidationListener(Callback4 listener) {
		owner.metaChangeListeners.remove(listener);
	}

	/**
	 * Either part may be null, as in edit mode, which has no form; a missing part counts as valid.
	 */
	@Override
	public ServiceConfig checkValidity() {
		if (owner.metaForm != null) {
			ServiceConfig v;
			v = owner.metaForm.checkValidity();
			if (!v.isValid()) {
				return v;
			}
		}
		if (owner.form != null) {
			ServiceConfig v;
			v = owner.form.checkValidity();
			if (!v.isValid()) {
				return v;
			}
		}
		return ValidationOk.DEFAULT;
	}
}
