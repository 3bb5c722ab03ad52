/*
 * Runnable that appends one metadata form's node to the editor's pane; MetadataListEditor
 * schedules it through UiThread.execute.
 */
package app.asset;

class AddItemNodeTask implements Runnable {

    final MetadataForm item;
    final MetadataListEditor editor;

    AddItemNodeTask(MetadataListEditor editor, MetadataForm item) {
        this.editor = editor;
        this.item = item;
    }

    @Override
    public void run() {
        editor.pane.getChildren().add(item.getNode());
    }

}
