/*
 * Per-item result handler for DestroyAction: on success it removes the item's row from the share
 * table through ShareManager, and in both cases it then passes the result on to the caller's
 * callback.
 */
package app.asset;

class DestroyCallback2 implements ResultCallback2 {
    final NamedObject share;
    final ResultCallback2 callback;
    final DestroyAction action;

    DestroyCallback2(DestroyAction action, NamedObject share, ResultCallback2 callback) {
        this.action = action;
        this.share = share;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            ShareManager.INSTANCE.removeShare((DescribeShareable) this.share);
        }
        this.callback.onResult(success);
    }
}
