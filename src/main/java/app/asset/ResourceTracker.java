/*
 * Counts resource opens and closes, and when enabled prints each one with a sequence number, key
 * and current stack text.
 */
package app.asset;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class ResourceTracker {
    private static volatile boolean enabled = false;
    private static AtomicLong openCounter = new AtomicLong();
    private static int openCount = 0;
    private static Map registry = new HashMap();

    public synchronized static long recordOpen(Object resource, Object key) {
        openCount += 1;
        if (enabled) {
            // The caller can pass the returned sequence number to recordClose, so matching open
            // and close lines can be paired; the result is 0 when disabled.
            long count = openCounter.incrementAndGet();
            if (System.out != null) {
                System.out.println("Open [" + count + "]: key=" + key
                        + ":\n" + StackTraces.currentStackText());
            }
            return count;
        }
        return 0;
    }

    public synchronized static void recordClose(long count,
            Object resource, Object key) {
        openCount -= 1;
        if (enabled) {
            if (System.out != null) {
                System.out.println("Close" + " [" + count + "]" + " key="
                        + key + ":\n" + StackTraces.currentStackText());
            }
        }
    }
}
