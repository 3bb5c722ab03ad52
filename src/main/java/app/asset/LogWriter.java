/*
 * Formats log lines from optional thread, application, version and context prefixes, a timestamp
 * and a level name, then prints them and forwards them to listeners. log applies the global
 * enabledLevels filter only when this writer is filtered. write formats, prints, flushes and
 * notifies each listener under the instance lock. The static format and logTo work without an
 * instance.
 */
package app.asset;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

public class LogWriter {

    // Enabled state of each log level, selected by level index
    static private boolean[] enabledLevels = { 
        true, // Auth
        true, // "ERROR";
        true, // "WARN";
        true, // "INFO";
        true, // "IN";
        true, // "OUT";
        true, // "EXEC-TIME";
        true, // "NESTED"; 
        true  // "DEBUG"; 
    };
    
    /** The context associated with this logging session */
    private String context;
    private PrintStream out;
    /**
     * Listeners receive the exact formatted line that was printed.
     */
    private List listeners;
    private boolean filtered;
    private boolean includeThread;
    private boolean includeContext;

    private static String appName = null;
    private static String appVersion = null;

    /**
     * Is the given level enabled at the global scope?
     */
    public static boolean isEnabled(int level) {
        // The level indexes enabledLevels directly, so only 0 to 8 are valid; other values throw
        // ArrayIndexOutOfBoundsException.
        return enabledLevels[level];
    }

    /** Publish the given message */
    public synchronized void log(int level, String message) {
        if (this.filtered) {
            if (!isEnabled(level)) {
                return;
            }
        }
        write(level, message);
    }

    /**
     * Write a message to the underlying output stream and notify listeners
     */
    synchronized public void write(int level, String message) {
        String msg = format(
                level, 
                this.includeContext ? this.context : null,
                message,
                this.includeThread);
        this.out.println(msg);
        // Flushing each line makes it visible before listeners run.
        this.out.flush();
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            LogListener listener = (LogListener) (it.next());
            listener.onMessage(this, msg);
        }

    }

    /**
     * Format a message and print it to the given output stream.
     */
    public static void logTo(PrintStream out, int level, String message) {
        // Always includes the thread and never a context; unlike write, this neither flushes nor
        // notifies listeners.
        out.println(format(level, null, message, true));
    }
    
    /**
     * Example with thread and context: "[12 main],ctx,<timestamp>:WARN:text"; the app and version
     * fields appear before the context only when they are set.
     */
    public static String format(
        int level,
        String context, 
        String message, 
        boolean includeThread)
    {
        StringBuffer buf = new StringBuffer(1024);
        if (includeThread) {
            Thread t = Thread.currentThread();
            buf.append("[");
            buf.append(t.getId());
            buf.append(" ");
            buf.append(t.getName());
            buf.append("]");
            buf.append(",");
        }
        if (appName != null) {
            buf.append("app=");
            buf.append(appName);
            buf.append(",");
        }
        if (appVersion != null) {
            buf.append("version=");
            buf.append(appVersion);
            buf.append(",");
        }
        if (context != null) {
            buf.append(context);
            buf.append(",");
        }
        // A fresh SimpleDateFormat per call avoids sharing that non-thread-safe class between
        // threads.
        String dstr = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss.SSS")
                .format(Clock.now());
        buf.append(dstr);
        buf.append(":");
        buf.append(levelName(level));
        buf.append(":");
        buf.append(message);
        return buf.toString();
    }

    /**
     * Level numbers map to names in the same order as enabledLevels; unmatched numbers print as
     * UNKNOWN.
     */
    private static String levelName(int level) {
        switch (level) {
        case 1:
            return "ERROR";
        case 2:
            return "WARN";
        case 3:
            return "INFO";
        case 4:
            return "IN";
        case 5:
            return "OUT";
        case 6:
            return "EXEC-TIME";
        case 0:
            return "AUTH";
        case 7:
            return "NESTED";
        case 8:
            return "DEBUG";
        default:
            return "UNKNOWN";
        }
    }
}
