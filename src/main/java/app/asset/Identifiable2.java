package app.asset;

/**
 * A source of the current time, as Clock reads it (SystemClock).
 */
public interface Identifiable2 {

    /**
     * Returns the current time.
     * 
     * @return the current time in milliseconds.
     */
    public long currentTimeMillis();

}
