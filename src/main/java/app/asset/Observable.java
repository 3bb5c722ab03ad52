/*
 * Lets callers test whether anything is observing and add or remove Callback4 observers.
 */
package app.asset;

public interface Observable {

    boolean isObserved();

    void addObserver(Callback4 observer);

    void removeObserver(Callback4 observer);
}
