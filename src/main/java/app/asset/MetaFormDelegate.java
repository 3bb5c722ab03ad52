package app.asset;

class MetaFormDelegate implements ValidatedPanelListener {
	final MetadataEditorPanel owner;

	MetaFormDelegate(MetadataEditorPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean isChanged() {
		// With no editor yet the panel reports not ready.
		if (owner.editor == null) {
			return false;
		}
		return owner.editor.isChanged();
	}

	@Override
	public void addValidationListener(Callback4 listener) {
		owner.validationListeners.add(listener);
	}

	@Override
	public void removeValidationListener(Callback4 listener) {
		owner.validationListeners.remove(listener);
	}

	@Override
	public ServiceConfig checkValidity() {
		if (owner.editor != null) {
			ServiceConfig v;
			v = owner.editor.checkValidity();
			// An invalid result carries the problem text in its message, which is shown as the panel
			// message; a valid one clears it.
			if (v.isValid()) {
				owner.setMessage("");
			} else {
				owner.setMessage(v.getMessage());
			}
			return v;
		}
		// With no editor, the message is cleared and the panel counts as valid.
		owner.setMessage("");
		return ValidationOk.DEFAULT;
	}
}
