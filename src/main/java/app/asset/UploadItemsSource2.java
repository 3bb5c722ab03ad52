/*
 * Exposes the import pane for validation. isChanged defers to the metadata editor, listeners go to
 * the change notifier, and checkValidity returns the first invalid result it finds.
 */
package app.asset;

class UploadItemsSource2 implements ValidatedPanelListener {

	final AssetImportPane owner;

	UploadItemsSource2(AssetImportPane owner) {
		this.owner = owner;
	}

	@Override
	public boolean isChanged() {
		if (owner.metadataEditor == null) {
			return false;
		}
		return owner.metadataEditor.isChanged();
	}

	@Override
	public void addValidationListener(Callback4 listener) {
		owner.changeNotifier.add(listener);
	}

	@Override
	public void removeValidationListener(Callback4 listener) {
		owner.changeNotifier.remove(listener);
	}

	@Override
	public ServiceConfig checkValidity() {
		// Order matters: editor, then upload form, then row states; the first invalid one found is
		// returned.
		if (owner.metadataEditor != null) {
			ServiceConfig validity = owner.metadataEditor.checkValidity();
			if (!validity.isValid()) {
				return validity;
			}
		}
		if (owner.uploadForm != null) {
			ServiceConfig validity = owner.uploadForm.checkValidity();
			if (!validity.isValid()) {
				return validity;
			}
		}
		boolean hasRows = CollectionUtils.isNotEmpty(owner.rows);
		if (hasRows) {
			for (Object c : owner.rows) {
				ServiceConfig validity = ((UploadItem) ((DataRow) c).getValue()).getState();
				if (!validity.isValid()) {
					return validity;
				}
			}
		}
		// An empty row list is accepted only when a metadata editor exists; with neither, the
		// result is "Nothing to upload".
		if (!hasRows && owner.metadataEditor == null) {
			return new ValidationFailure("Nothing to upload");
		}
		return ValidationOk.DEFAULT;
	}
}
