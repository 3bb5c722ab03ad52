/*
 * Builds the action menu for one share: copy link always, then, unless read-only, disable or
 * enable according to the share's state, destroy, set password, and remove password when one is
 * set.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public class ShareContextMenu extends ActionMenuBase {

    public ShareContextMenu(Window parent, final DescribeShareable share, final ListSupplier itemsSource, boolean readOnly) {

        super(share);
        Shareable shareable = share.getShareable();
        List selected = AssetLists.filterAssets(itemsSource);
        // One selected item counts as no selection, which acts on the clicked share alone;
        // example: one selected gives null, two selected keep the list.
        if (CollectionUtils.isNotEmpty(selected) && (selected.size() == 1)) {
            selected = null;
        }

        addAction(new CopyLinkDialog(parent, share));
        if (!readOnly) {
            // Enable, disable and password removal are only offered when at
            // most one share is selected.
            if (shareable.isEnabled() && CollectionUtils.isNullOrEmpty(selected)) {
                addAction(new DisableShareDialog(parent, share));
            }
            if (!shareable.isEnabled() && CollectionUtils.isNullOrEmpty(selected)) {
                addAction(new EnableShareDialog(parent, share));
            }

            // Destroy and set password appear for any selection size; destroy gets the selection
            // so it can act on all of it.
            addAction(new DestroyShareDialog(parent, share, selected));
            addAction(new SetPasswordDialog(parent, share));
            if (shareable.hasPassword() && CollectionUtils.isNullOrEmpty(selected)) {
                addAction(new RemovePasswordDialog(parent, share));
            }
        }
    }

}
