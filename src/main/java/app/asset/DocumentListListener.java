package app.asset;

import java.util.List;

/**
 * Uses the definitions of the delivered documents as the editor's options. A null list leaves the
 * options unchanged.
 */
class DocumentListListener implements ListResultListener2 {
    final MetadataEditorWrapper owner;

    DocumentListListener(MetadataEditorWrapper wrapper) {
        owner = wrapper;
    }

    @Override
    public void onItems(List manifest) {
        List items = manifest;

        {
            if (items == null) {
                return;
            }

            List items2 = items;
            List collection = CollectionUtils3.mapSafe(items2, new DocumentToDefinitionFunction(this));

            List allow = collection;

            owner.editor.setOptions(allow);
        }
    }
}
