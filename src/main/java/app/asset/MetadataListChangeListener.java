/*
 * Passes the definitions from MetadataFormSet.formsFuture to the wrapper's setOptions, which
 * ignores an empty list.
 */
package app.asset;

import java.util.List;

class MetadataListChangeListener implements ResultListener {
    final MetadataEditorWrapper owner;

    MetadataListChangeListener(MetadataEditorWrapper wrapper) {
        owner = wrapper;
    }

    public void applyOptions(List meta) {
        owner.setOptions(meta);
    }

    @Override
    public void onResult(Object result) {
        applyOptions((List) result);
    }
}
