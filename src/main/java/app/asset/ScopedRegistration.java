/*
 * One named listener group in ListenerRegistry. The factory turns the filter into a token once, at
 * construction. Events that match that token go through the factory to one ScopedFanout, which
 * repeats them to every listener in the set.
 */
package app.asset;

import java.util.HashSet;
import java.util.Set;

class ScopedRegistration {
    /**
     * Package-visible so ScopedFanout can copy it; ListenerRegistry adds and removes entries
     * through getListeners.
     */
    Set listeners;

    private EventSubscription token;

    private String name;

    private RegistrationFactory factory;

    private RegistrationFanout listener;


    public ScopedRegistration(String name, RegistrationFactory factory, Condition2 callback) {
        this.name = name;
        this.factory = factory;
        token = factory.createToken(callback);
        listeners = new HashSet();
        listener = new ScopedFanout(this);
    }

    public EventSubscription getToken() {
        return token;
    }

    public void dispatch(Event2 e) {
        if (e.matches(token)) {
            factory.dispatch(e, listener);
        }
    }

    public Set getListeners() {
        return listeners;
    }

    public String getName() {
        return name;
    }
}
