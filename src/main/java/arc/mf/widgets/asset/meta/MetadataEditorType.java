package arc.mf.widgets.asset.meta;

import app.asset.ContentMarker;
import app.asset.FormFieldBase;
import app.asset.MetadataFormSet;
import app.asset.MetadataListEditor;
import app.asset.UnsupportedMetadataEditor;

/**
 * The kinds of metadata editor; each creates its editor field.
 */
public enum MetadataEditorType {
	/**
	 * One form per metadata document of the form set.
	 */
	BASIC;

	/**
	 * Creates the editor for the content and form set (either may be null); a kind without an
	 * editor of its own gets the unsupported editor.
	 */
	public FormFieldBase create(ContentMarker content, MetadataFormSet forms) {
		// Switches on this constant to pick the editor class.
		switch (this) {
		case BASIC:
			return new MetadataListEditor(content, forms);
		// Not reached while BASIC is the only kind. A kind added without its own case gets the
		// unsupported editor instead of failing.
		default:
			return new UnsupportedMetadataEditor(content, forms);
		}
	}
}
