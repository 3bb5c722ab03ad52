/*
 * Passes each form an ItemGroup adds to MetadataListEditor.initItem, which adds it as a child and
 * shows its node.
 */
package app.asset;

class EditorItemListener implements ItemListener {

    final MetadataListEditor editor;

    EditorItemListener(MetadataListEditor editor) {
        this.editor = editor;

    }

    @Override
    public void onItemAdded(MetadataForm e) {
        editor.initItem(e);
    }

}
