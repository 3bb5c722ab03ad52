/*
 * Runs when the user answers the move confirmation: on a yes it moves each element of the stored
 * list to the handler's target collection. A no does nothing.
 */
package app.asset;

import java.util.Iterator;
import java.util.List;

/**
 * Listener to the confirm dialog.
 */
class ConfirmedListenerNotifier implements ResultCallback2
{
    final CollectionMoveHandler2 owner;
    final List listeners;

    ConfirmedListenerNotifier(CollectionMoveHandler2 parent, List l)
    {
        owner = parent;
        listeners = l;
    }

    @Override
    public void onResult(boolean ok)
    {
        if(ok) {
            Iterator assets = listeners.iterator();

            while(assets.hasNext()) {
                // Each element is cast to Namespace, so any other type in the list throws
                // ClassCastException.
                Namespace n = (Namespace)assets.next();
                n.moveTo(owner.targetCollection);
            }
        }
    }
}
