package app.asset;

/**
 * Sends each event to every listener in its group.
 */
class ScopedFanout implements RegistrationFanout {
    final ScopedRegistration owner;

    ScopedFanout(ScopedRegistration owner) {
        this.owner = owner;
    }

    @Override
    public void onMoved(ItemView e, ItemView newParent, int index) {
        // Copying into an array lets a listener unregister during the callback without breaking
        // the loop.
        RegistrationFanout[] all = (RegistrationFanout[]) owner.listeners.toArray(new RegistrationFanout[owner.listeners.size()]);
        for (int i = 0; i < all.length; i++) {
            all[i].onMoved(e, newParent, index);
        }
    }

    @Override
    public void onSwapped(ItemView element, ItemView oldParent) {
        RegistrationFanout[] all = (RegistrationFanout[]) owner.listeners.toArray(new RegistrationFanout[owner.listeners.size()]);
        for (int i = 0; i < all.length; i++) {
            all[i].onSwapped(element, oldParent);
        }
    }

    @Override
    public void onAdded(ItemView resultItem) {
        RegistrationFanout[] all = (RegistrationFanout[]) owner.listeners.toArray(new RegistrationFanout[owner.listeners.size()]);
        for (int i = 0; i < all.length; i++) {
            all[i].onAdded(resultItem);
        }
    }

    @Override
    public void onRemoved(ItemView e) {
        RegistrationFanout[] all = (RegistrationFanout[]) owner.listeners.toArray(new RegistrationFanout[owner.listeners.size()]);
        for (int i = 0; i < all.length; i++) {
            all[i].onRemoved(e);
        }
    }
}
