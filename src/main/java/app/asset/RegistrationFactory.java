/*
 * Creates subscription tokens from filters and delivers events to fanouts.
 */
package app.asset;

public interface RegistrationFactory {
    public EventSubscription createToken(Condition2 q);

    public void dispatch(Event2 e, RegistrationFanout l);
}
