/*
 * Maps resolved metadata documents to their definitions and sets them as the editor's options. A
 * null list changes nothing, and an empty one is still passed on.
 */
package app.asset;

import java.util.List;

class DocumentListListener implements ListResultListener2 {
    final MetadataEditorWrapper owner;

    DocumentListListener(MetadataEditorWrapper wrapper) {
        owner = wrapper;
    }

    @Override
    public void onItems(List manifest) {
        if (manifest == null) {
            return;
        }

        owner.editor.setOptions(CollectionUtils3.mapSafe(manifest, new DocumentToDefinitionFunction(this)));
    }
}
