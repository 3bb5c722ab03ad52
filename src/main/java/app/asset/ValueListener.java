package app.asset;

/**
 * Receives a value and, separately, a flag.
 */
public interface ValueListener {
    void onValue(Object value);
    void onFlag(boolean flag);
}
