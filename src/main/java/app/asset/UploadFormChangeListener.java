/*
 * Runs on each validation change of the asset form. It notifies the pane's listeners and rebuilds
 * the rows when follow-symlinks has been toggled.
 */
package app.asset;

import java.util.List;

class UploadFormChangeListener implements Callback4 {
    final AssetImportPane owner;

    UploadFormChangeListener(AssetImportPane pane) {
        owner = pane;
    }

    @Override
    public void run() {
        owner.changeNotifier.fire();
        if (owner.uploadForm.isFollowSymlinks() != owner.followSymlinks) {
            // followSymlinks is updated first, because createFileItem reads it. The rows are then
            // rebuilt from every file in uploadFiles.
            owner.followSymlinks = owner.uploadForm.isFollowSymlinks();
            List filtered = owner.createRows(owner.uploadFiles);
            owner.fileTable.setRecords(filtered);
            owner.rows = filtered;
        }

        owner.fileTable.setRecords(owner.rows);
    }
}
