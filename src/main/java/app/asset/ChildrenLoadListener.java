/*
 * Receives search results for a tree item's children and passes each batch, ignoring the range and
 * size arguments, to the UI thread, where ChildrenLoadTask adds them.
 */
package app.asset;

import java.util.List;

class ChildrenLoadListener implements ProgressListener {

    final LazyTreeItem owner;

    final LazyTreeItem parent;

    ChildrenLoadListener(LazyTreeItem owner, LazyTreeItem parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public void onProgress(long from, long to, long size, List objects) {
        UiThread.execute(new ChildrenLoadTask(this, objects));
    }

}
