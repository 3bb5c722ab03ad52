/*
 * Turns model callbacks into UI-thread tasks. A child added or removed becomes an insert or
 * removal under the parent. Both change callbacks replace the item that was registered under the
 * key captured when this listener was attached.
 */
package app.asset;

class TreeModelListener implements RegistrationFanout {

    final String key;

    final LazyTreeItem owner;

    TreeModelListener(LazyTreeItem owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onChildAdded(ItemView parent, ItemView child, int index) {
        UiThread.execute(new TreeItemMoveTask(this, parent, child));
    }

    @Override
    public void onChildRemoved(ItemView parent, ItemView child) {
        UiThread.execute(new TreeItemUnlinkTask(this, parent, child));
    }

    @Override
    public void onChanged(ItemView n) {
        UiThread.execute(new TreeItemInsertTask(this, n));
    }

    @Override
    public void onChildrenChanged(ItemView n) {
        UiThread.execute(new TreeItemDeleteTask(this, n));
    }

}
