package app.asset;

/**
 * Callbacks for the lifecycle and progress of a task.
 */
public interface TaskListener {

    void onStarted(Object task);

    void onCancelled(Object task);

    void onFailed(Object task);

    void onCompleted(Object task);

    void onFinished();

    /**
     * worked is measured in the same units as total.
     */
    void onProgress(long worked, long total);

}
