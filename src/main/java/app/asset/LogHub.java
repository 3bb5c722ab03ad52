/*
 * Sends error reports to registered ErrorListener instances, or logs them itself when none are
 * registered. Log text goes through the LogWriter in logger when one is set, otherwise to standard
 * output at level 1; the listeners sit in a synchronized Vector.
 */
package app.asset;

import java.util.List;
import java.util.Vector;

public class LogHub {
    private static LogWriter logger = null;


    public static void addListener(final ErrorListener listener) {
        listeners.add(listener);
    }

    public static void reportError(final Throwable t) {
        reportErrorWithMessage(null, t);
    }

    /**
     * With any listener registered only the listeners receive the report; the stack trace is
     * logged, with msg in front if given, only when there are none.
     */
    public static void reportErrorWithMessage(final String msg, final Throwable t) {
        if (CollectionUtils.isNotEmpty(listeners)) for (final ErrorListener listener : (List<ErrorListener>) listeners) {
            listener.onError(msg, t);
        } else if (msg == null) {
            logMessage(Log.stackTraceOf(t));
        }
        else {
            logMessage(msg + ":\n" + Log.stackTraceOf(t));
        }
    }

    public static void logMessage(final String msg) {
        if (logger == null) {
            LogWriter.logTo(System.out, 1, msg);
        } else {
            logger.log(1, msg);
        }
    }

    static private List listeners = new Vector();
}
