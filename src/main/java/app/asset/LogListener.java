package app.asset;

/**
 * Called synchronously with each message after LogWriter prints it.
 */
public interface LogListener {

    /**
     * Report message received by the given log.
     * 
     * @param log: The source log.
     * @param message: The message formatted by the log.
     */
    void onMessage(LogWriter log, String message);

}
