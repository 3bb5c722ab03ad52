/*
 * Runs on the UI thread and adds one batch of loaded objects below the listener's parent item,
 * through the owner's addChildren.
 */
package app.asset;

import java.util.List;

class ChildrenLoadTask implements Runnable {

    final List objects;

    final ChildrenLoadListener listener;

    ChildrenLoadTask(ChildrenLoadListener listener, List objects) {
        this.listener = listener;
        this.objects = objects;
    }

    @Override
    public void run() {
        // The owner's lock is also taken on expand, collapse and loading timeout, so the batch
        // cannot be added while the children are being reset.
        synchronized (listener.owner.lock) {
            listener.owner.addChildren(listener.parent, objects);
        }
    }

}
