package app.asset;

/**
 * An item carrying a timestamp, whose listeners run when it changes.
 */
public interface Stamped {
    
    public long getTimestamp();
    public void addChangeListener(Callback4 listener);
}
