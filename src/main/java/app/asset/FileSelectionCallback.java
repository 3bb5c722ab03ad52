/*
 * When the user picks files, opens a CreateAssetDialog for the handler's target collection with
 * the chosen list and runs it.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

/**
 * On selection of files, opens the create asset dialog.
 */
class FileSelectionCallback implements ListResultListener2
{
    final Window window;
    final CollectionMoveHandler2 owner;

    FileSelectionCallback(CollectionMoveHandler2 parent, Window window)
    {
        owner = parent;
        this.window = window;
    }

    @Override
    public void onItems(List files)
    {
        new CreateAssetDialog(window,owner.targetCollection,files).
            run();
    }
}
