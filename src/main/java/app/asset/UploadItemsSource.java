/*
 * Exposes the upload pane to a validated panel. Change state comes from the metadata editor.
 * Listeners are kept in the pane's change notifier. checkValidity returns the first failure it
 * finds, or the default success.
 */
package app.asset;

class UploadItemsSource implements ValidatedPanelListener {

  final AssetUploadPane owner;

  UploadItemsSource(AssetUploadPane owner) {
    this.owner = owner;
  }

  @Override
  public boolean isChanged() {
    // With no metadata editor, the pane always reports that nothing has changed.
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
    // Checks run in order: the metadata editor, then the metadata form, then each row's item
    // state; the first invalid result is returned.
    if (owner.metadataEditor != null) {
      ServiceConfig validity = owner.metadataEditor.checkValidity();
      if (!validity.isValid()) {
        return validity;
      }
    }
    if (owner.metaForm != null) {
      ServiceConfig validity = owner.metaForm.checkValidity();
      if (!validity.isValid()) {
        return validity;
      }
    }
    boolean hasRows = CollectionUtils.isNotEmpty(owner.rows);
    if (hasRows) {
      for (Object c : owner.rows) {
        // Each row's value must be an UploadItem; its state starts as the default success value.
        ServiceConfig validity = ((UploadItem) ((DataRow) c).getValue()).getState();
        if (!validity.isValid()) {
          return validity;
        }
      }
    }
    // Having no rows fails only when there is also no metadata editor; e.g. no rows and no editor
    // gives "Nothing to upload".
    if (!hasRows && owner.metadataEditor == null) {
      return new ValidationFailure("Nothing to upload");
    }
    return ValidationOk.DEFAULT;
  }
}
