package app.asset;

public interface ProgressCallback
{
    /**
     * Progress arrives as a whole-number percent; completion is reported by a separate call.
     */
    void onProgress(long percent);
    void onComplete();
}
