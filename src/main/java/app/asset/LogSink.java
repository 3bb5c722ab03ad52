/*
 * Single-method logging callback that takes tag, message, file, line and throwable, and returns a
 * boolean.
 */
package app.asset;

public interface LogSink {
    boolean log(String tag, String message, String file, int line, Throwable thrown);
}
