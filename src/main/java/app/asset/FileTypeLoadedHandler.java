/*
 * When CollectionForm's parent resolves, stores the parent's namespace on the form and then builds
 * it, because build() needs fileType to be set first.
 */
package app.asset;

class FileTypeLoadedHandler implements ResultCallback {
	final CollectionForm form;

	FileTypeLoadedHandler(CollectionForm form) {
		this.form = form;
	}

	public void onResult(AssetData data) {
		form.fileType = data.getNamespace();
		form.build();
	}

	@Override
	public void accept(Object o) {
		onResult((AssetData) o);
	}
}
