/*
 * Receives progress as a whole-number percentage and the milliseconds left.
 */
package app.asset;

public interface ProgressSink {

    public void onProgress(int percentComplete, long millisLeft);
}
