package app.asset;

public interface ProgressCallback
{
    /**
     * Progress arrives as the number of bytes just transferred; completion is reported by a
     * separate call.
     */
    void onProgress(long bytes);
    void onComplete();
}
