/*
 * The single fanout that a ScopedRegistration hands to its factory. Each event method repeats the
 * call on every listener currently in the registration's set. Because the set is a HashSet,
 * listeners are called in no fixed order.
 */
package app.asset;

class ScopedFanout implements RegistrationFanout {
    final ScopedRegistration owner;

    ScopedFanout(ScopedRegistration owner) {
        this.owner = owner;
    }

    @Override
    public void onChildAdded(ItemView parent, ItemView child, int index) {
        // The set is copied to an array first, so a listener that registers or unregisters during
        // the call changes the set without disturbing this loop. A listener removed partway
        // through is still called this time, and one added partway through is not.
        RegistrationFanout[] all = (RegistrationFanout[]) owner.listeners.toArray(new RegistrationFanout[owner.listeners.size()]);
        for (int i = 0; i < all.length; i++) {
            all[i].onChildAdded(parent, child, index);
        }
    }

    @Override
    public void onChildRemoved(ItemView parent, ItemView child) {
        // Same snapshot as in onChildAdded, with the same effect on listeners that change during
        // the loop.
        RegistrationFanout[] all = (RegistrationFanout[]) owner.listeners.toArray(new RegistrationFanout[owner.listeners.size()]);
        for (int i = 0; i < all.length; i++) {
            all[i].onChildRemoved(parent, child);
        }
    }

    @Override
    public void onChanged(ItemView item) {
        RegistrationFanout[] all = (RegistrationFanout[]) owner.listeners.toArray(new RegistrationFanout[owner.listeners.size()]);
        for (int i = 0; i < all.length; i++) {
            all[i].onChanged(item);
        }
    }

    @Override
    public void onChildrenChanged(ItemView item) {
        RegistrationFanout[] all = (RegistrationFanout[]) owner.listeners.toArray(new RegistrationFanout[owner.listeners.size()]);
        for (int i = 0; i < all.length; i++) {
            all[i].onChildrenChanged(item);
        }
    }
}
