package app.asset;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.Date;

/**
 * Static time helpers; the wall-clock time comes from the clock field.
 */
public class Clock {
    private static Identifiable2 clock = new SystemClock();
    private static RuntimeMXBean runtimeBean = ManagementFactory.getRuntimeMXBean();

    public static Date now() {
        // Builds a Date from the wall-clock time in milliseconds.
        return new Date(currentTimeMillis());
    }

    public static long currentTimeMillis() {
        return clock.currentTimeMillis();
    }

    public static long currentMillis() {
        // Monotonic milliseconds from nanoTime, e.g. 5,000,000 ns gives 5; comparable only within
        // one JVM.
        return System.nanoTime() / 1000000L;
    }

    public static long nanoTime() {
        return System.nanoTime();
    }

    public static long elapsedSince(long sample) {
        // Expects a sample taken from currentMillis.
        return currentMillis() - sample;
    }
}
