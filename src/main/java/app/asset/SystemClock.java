package app.asset;

/**
 * The id is the current time in milliseconds, so every call can return a different value.
 */
public class SystemClock implements Identifiable2 {

    @Override
    public long getId() {
        return System.currentTimeMillis();
    }

}
