package app.asset;

/**
 * The current time is the wall-clock time in milliseconds (System.currentTimeMillis).
 */
public class SystemClock implements Identifiable2 {

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

}
